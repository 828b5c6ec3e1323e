package securitylock.fingerlock.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading indicator: an arc that turns while the view is shown and rotating is set.
 */
public class RotationLoading extends View {
    public static final long TURN_MS = 1000L;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcBounds = new RectF();
    public long startTime;
    public boolean rotating = true;

    public RotationLoading(Context context) {
        this(context, null);
    }

    public RotationLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * density);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xFF1E88E5);
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth();
        arcBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        long elapsed = (System.currentTimeMillis() - startTime) % TURN_MS;
        float start = 360f * elapsed / TURN_MS;
        canvas.drawArc(arcBounds, start, 270f, false, paint);
        if (rotating && getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
