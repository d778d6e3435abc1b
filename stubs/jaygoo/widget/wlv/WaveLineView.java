// Stand-in for the unserved WaveLineView library: a sine line whose height follows the volume while animating.
package jaygoo.widget.wlv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class WaveLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;
    private int volume;
    private float phase;

    public WaveLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FFDE2A"));
        paint.setStrokeWidth(3);
    }

    public void startAnim() {
        running = true;
        invalidate();
    }

    public void stopAnim() {
        running = false;
        volume = 0;
        invalidate();
    }

    // Volume 0-100 sets the wave's height
    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(100, volume));
    }

    /**
     * Draws one line in a plain View's onDraw; the library's view draws several lines on its own
     * SurfaceView render thread.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float mid = getHeight() / 2f, amp = mid * volume / 100f, px = 0, py = mid;
        for (int x = 1; x <= getWidth(); x += 4) {
            float y = mid + amp * (float) Math.sin(x / 30f + phase);
            canvas.drawLine(px, py, x, y, paint);
            px = x;
            py = y;
        }
        if (running) {
            phase += 0.3f;
            postInvalidateOnAnimation();
        }
    }
}
