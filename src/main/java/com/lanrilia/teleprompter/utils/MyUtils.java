package com.lanrilia.teleprompter.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;

import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MyUtils {

    /**
     * Writes the drawable's bitmap to path in the given format; null when there is no bitmap or
     * the file can't be written.
     */
    public static File drawableToFile(Drawable drawable, String path, Bitmap.CompressFormat format) {
        if (!(drawable instanceof BitmapDrawable)) {
            return null;
        }
        File file = new File(path);
        try (FileOutputStream out = new FileOutputStream(file)) {
            ((BitmapDrawable) drawable).getBitmap().compress(format, 100, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Has the media scanner add the image to the gallery.
     */
    public static void savePicture(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        ToastUtils.showShort("图片已保存到相册");
    }
}
