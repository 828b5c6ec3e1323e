/*
 * A LinearLayout that paints a small status mark behind its children, vertically centered at a
 * fixed x offset. Unchecked, the mark is a filled dot in disableColor; checked, it is a dot plus
 * an outer ring in enableColor.
 */
package topapp.applockfinger.views;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.google.android.gms.internal.ads.zzbfr;


public class PermitIndicatorLayout extends LinearLayout {
    public boolean checked;

    public int centerX, dotRadius, ringRadius, strokeWidth, enableColor, disableColor;
    public Paint strokePaint, fillPaint;

    public PermitIndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutDirection(LAYOUT_DIRECTION_LTR);
        // ViewGroups skip onDraw by default; clearing will-not-draw lets the mark be painted.
        setWillNotDraw(false);

        enableColor = getResources().getColor(R.color.indicator_enable);
        disableColor = getResources().getColor(R.color.indicator_disable);
        ringRadius = zzbfr.Nul(getContext(), 4.2f);
        dotRadius = zzbfr.Nul(getContext(), 2.2f);
        strokeWidth = zzbfr.Nul(getContext(), .85f);
        centerX = zzbfr.Nul(getContext(), 28.0f);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(enableColor);
        strokePaint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (checked) {
            fillPaint.setColor(enableColor);
            // onDraw runs before the children are drawn, so they paint over the mark. getHeight()
            // / 2 is integer division, so a height of 41 puts the center at 20.
            canvas.drawCircle(centerX, getHeight() / 2, dotRadius, fillPaint);
            canvas.drawCircle(centerX, getHeight() / 2, ringRadius, strokePaint);
        } else {
            fillPaint.setColor(disableColor);
            canvas.drawCircle(centerX, getHeight() / 2, dotRadius, fillPaint);
        }
    }

    /**
     * Invalidates so the mark is redrawn with the new state.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }
}
