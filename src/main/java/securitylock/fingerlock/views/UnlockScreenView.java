package securitylock.fingerlock.views;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * "Swipe up to unlock" area of the replacement lock screen. A swipe that starts on it and goes up
 * by at least a third of its height (and at least 48 dp) tells unlockListener; the hint text
 * follows the finger meanwhile.
 */
public class UnlockScreenView extends View {
    public OnUnlockListener unlockListener;
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final String hint;
    public float downY = -1;
    public float offsetY;

    public UnlockScreenView(Context context) {
        this(context, null);
    }

    public UnlockScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hint = context.getString(R.string.swipe_up_to_unlock);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() - textPaint.getTextSize() * 2 - offsetY;
        canvas.drawText(hint, getWidth() / 2f, y, textPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                offsetY = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (downY >= 0) {
                    offsetY = Math.max(0, downY - event.getY());
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                float distance = downY >= 0 ? downY - event.getY() : 0;
                downY = -1;
                offsetY = 0;
                invalidate();
                float minimum = Math.max(getHeight() / 3f, 48 * getResources().getDisplayMetrics().density);
                if (distance >= minimum && unlockListener != null) {
                    unlockListener.onUnlock();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                offsetY = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnUnlockListener {
        void onUnlock();
    }
}
