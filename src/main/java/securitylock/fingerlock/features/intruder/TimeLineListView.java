/*
 * Shows a RecyclerView that can draw one grey vertical line down its full height at a fixed dp
 * offset from the left edge. onDraw runs before the children are drawn, so the line lies beneath
 * the items. setShowLine switches the line on or off.
 */
package securitylock.fingerlock.features.intruder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class TimeLineListView extends RecyclerView {
    private boolean isShowLine;
    private Paint paint;
    private float start;
    private float end;

    /**
     * No invalidate is done here, so the change shows on the next redraw.
     */
    public void setShowLine(boolean showLine) {
        isShowLine = showLine;
    }

    public TimeLineListView(Context context) {
        super(context);
        init();
    }

    public TimeLineListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimeLineListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // ViewGroups skip onDraw by default; without this call the line would never be drawn.
        setWillNotDraw(false);
        paint = new Paint();
        paint.setColor(Color.parseColor("#FFCCCCCC"));
        // dp to px with +0.5 rounding. At density 2, start = 24.5 and end = 3.5, so the line is
        // drawn vertically at x 24.5 with a stroke width of 3.5.
        end = getContext().getResources().getDisplayMetrics().density * 1.5f + 0.5f;
        paint.setStrokeWidth(end);
        start = getContext().getResources().getDisplayMetrics().density * 12 + 0.5f;
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        if (isShowLine) {
            c.drawLine(start, 0, start, getHeight(), paint);
        }
    }
}
