/*
 * A LinearLayout that draws a status mark behind its children at a fixed 28 dp from the left edge,
 * vertically centred: a filled dot plus a ring in the enable color when active, and only the dot
 * in the disable color otherwise. All sizes are converted from dp once in the constructor.
 */
package securitylock.fingerlock.views;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.AppUtils;

public class PermitIndicatorLayout extends LinearLayout {
    public Paint fillPaint;
    public Paint strokePaint;

    public int ringRadius;
    public int dotRadius;
    public int centerX;
    public int disableColor;
    public int enableColor;

    /**
     * Read only in onDraw; nothing here redraws when it changes, so a new value shows on the next
     * draw pass.
     */
    public boolean active;

    public PermitIndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Forcing left-to-right keeps children ordered from the left in every locale, matching the
        // mark drawn at a left-based x.
        setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        // ViewGroups skip onDraw by default; this makes onDraw run.
        setWillNotDraw(false);
        enableColor = getResources().getColor(R.color.indicator_enable);
        disableColor = getResources().getColor(R.color.indicator_disable);
        ringRadius = AppUtils.dpToPx(getContext(), 4.2f);
        dotRadius = AppUtils.dpToPx(getContext(), 2.2f);
        int lineWidth = AppUtils.dpToPx(getContext(), 0.85f);
        centerX = AppUtils.dpToPx(getContext(), 28.0f);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(enableColor);
        strokePaint.setStrokeWidth(lineWidth);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (active) {
            fillPaint.setColor(enableColor);
            // getHeight() / 2 is integer division: a 45 px tall view centres the mark at y = 22.
            canvas.drawCircle(centerX, (getHeight() / 2), dotRadius, fillPaint);
            canvas.drawCircle(centerX, (getHeight() / 2), ringRadius, strokePaint);
        } else {
            fillPaint.setColor(disableColor);
            canvas.drawCircle(centerX, (getHeight() / 2), dotRadius, fillPaint);
        }
    }
}
