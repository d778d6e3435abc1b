// Stand-in for the Share2 library (gdut.bsx.share2): shares one file through the system's ACTION_SEND chooser.
package gdut.bsx.share2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class Share2 {
    private final Builder builder;

    private Share2(Builder builder) {
        this.builder = builder;
    }

    public void shareBySystem() {
        // Only a file is sent, with no check of type or Uri; the library checks its parameters
        // first and can also share text.
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType(builder.contentType)
                .putExtra(Intent.EXTRA_STREAM, builder.shareFileUri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        builder.activity.startActivity(Intent.createChooser(send, null));
    }

    public static class Builder {
        private final Activity activity;
        private String contentType;
        private Uri shareFileUri;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setShareFileUri(Uri shareFileUri) {
            this.shareFileUri = shareFileUri;
            return this;
        }

        public Share2 build() {
            return new Share2(this);
        }
    }
}
