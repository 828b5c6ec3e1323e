/*
 * Draws vertical connector lines between the visible permission rows and animates a hand bitmap
 * sliding across one row's switch. onFinishInflate caches the rows, icons and switches, and
 * onLayout turns the visible rows into line endpoints. startAnimation picks a row by switch id and
 * runs a ValueAnimator whose updates move handX and trigger redraws. dispatchDraw paints the lines
 * and the hand over the children. A request made before layout is stored and retried when window
 * focus changes.
 */
package securitylock.fingerlock.views;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import unnamed.AppUtils;


/**
 * 权限列表布局：绘制各项之间的连线，并用手势动画提示开关
 */
public class PermitLinearLayout extends LinearLayout implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Two segments in Canvas.drawLines format, four floats each (x0, y0, x1, y1); unset endpoints
     * stay zero.
     */
    public float[] lines;
    public Paint linePaint;
    /**
     * Gap in pixels between a row's vertical center and the end of a connector, so lines stop
     * short of the row content.
     */
    public float margin;
    /**
     * Shared x of every endpoint, which makes every segment vertical.
     */
    public int lineX;
    public Bitmap handBitmap;
    public float handX;

    /**
     * Top edge of the hand bitmap, set to the targeted row's vertical center, so the bitmap hangs
     * below that center.
     */
    public float targetY;

    public ValueAnimator animator;
    /**
     * Switch id stored when startAnimation runs before layout; -1 means nothing is pending.
     */
    public int pendingId = -1;

    public PermitLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(getResources().getColor(R.color.indicator_disable));
        linePaint.setStrokeWidth(AppUtils.dpToPx(getContext(), 1.0F));

        margin = AppUtils.dpToPx(getContext(), 6.0F);
        lineX = AppUtils.dpToPx(getContext(), 28.0F);
        handBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.permission_hand);
        lines = new float[8];
    }

    /**
     * Records the matching row's vertical center in targetY, then starts the hand sweep. A center
     * of zero or less means layout has not placed the row yet.
     */
    public void startAnimation(int id) {
        SwitchCompat switchCompat = null;
        if (id == R.id.sc_overdraw) {
            switchCompat = overdrawSwitch;
            targetY = overdrawLayout.getY() + overdrawLayout.getHeight() / 2;
        } else if (id == R.id.sc_app_usage) {
            switchCompat = usageSwitch;
            targetY = usageLayout.getY() + usageLayout.getHeight() / 2;
        } else if (id == R.id.sc_auto_run) {
            switchCompat = autoRunSwitch;
            targetY = autoRunLayout.getY() + autoRunLayout.getHeight() / 2;
        }
        // 布局尚未完成，等获得窗口焦点后再执行
        if (targetY <= 0) {
            // onWindowFocusChanged retries with this id.
            pendingId = id;
            return;
        }

        // Cancel before replacing so the old animator stops sending updates; invalidate clears a
        // stale hand frame.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            invalidate();
        }
        final SwitchCompat finalSwitch = switchCompat;
        // Sweeps from the switch's left edge across two thirds of its width. getWidth is an int,
        // so the division truncates first: width 58 gives 58/3 = 19, times 2 = 38 pixels.
        animator = ValueAnimator.ofFloat(finalSwitch.getX(), finalSwitch.getX() + finalSwitch.getWidth() / 3 * 2);
        animator.addUpdateListener(this);
        // Two repeats give three passes of 1100 ms each, every pass restarting from the left.
        animator.setRepeatCount(2);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setDuration(1100);
        animator.setStartDelay(120);
        animator.start();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the lines and the hand sit on top of them.
        super.dispatchDraw(canvas);
        canvas.drawLines(lines, linePaint);
        // The hand shows only while the animator runs, so it disappears after the last pass.
        if (animator != null && animator.isRunning()) {
            canvas.drawBitmap(handBitmap, handX, targetY, null);
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator was built with ofFloat, so the animated value is a Float.
        handX = (float) animation.getAnimatedValue();
        invalidate();
    }

    public SwitchCompat usageSwitch;
    public SwitchCompat overdrawSwitch;
    public SwitchCompat autoRunSwitch;

    public View usageLayout;
    public View overdrawLayout;
    public View autoRunLayout;

    public ImageView usageIcon;
    public ImageView overdrawIcon;
    public ImageView autoRunIcon;

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        usageLayout = findViewById(R.id.ll_usage);
        overdrawLayout = findViewById(R.id.ll_overdraw);
        autoRunLayout = findViewById(R.id.ll_autoRun);
        usageIcon = findViewById(R.id.iv_usage);
        overdrawIcon = findViewById(R.id.iv_overdraw);
        autoRunIcon = findViewById(R.id.iv_autorun);
        usageSwitch = findViewById(R.id.sc_app_usage);
        overdrawSwitch = findViewById(R.id.sc_overdraw);
        autoRunSwitch = findViewById(R.id.sc_auto_run);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Reset so that rows hidden since the last layout leave no stale endpoints.
        for (int i = 0; i < lines.length; i++) {
            lines[i] = 0;
        }
        // The first visible row opens segment one just below its center.
        if (usageLayout.getVisibility() == VISIBLE) {
            lines[0] = lineX;
            lines[1] = usageLayout.getY() + usageLayout.getHeight() / 2f + margin;
        }
        if (overdrawLayout.getVisibility() == VISIBLE) {
            // lines[0] > 0 shows whether an earlier row already opened segment one.
            if (lines[0] > 0) {
                lines[2] = lineX;
                lines[3] = overdrawLayout.getY() + overdrawLayout.getHeight() / 2f - margin;
            } else {
                lines[0] = lineX;
                lines[1] = overdrawLayout.getY() + overdrawLayout.getHeight() / 2f + margin;
            }
        }
        if (autoRunLayout.getVisibility() == VISIBLE) {
            // If usage and overdraw are already joined, segment two runs from below the overdraw
            // center to above the auto-run center. Otherwise auto-run closes segment one: with
            // only overdraw and auto-run visible, a single line joins them.
            if (lines[3] > 0) {
                lines[4] = lineX;
                lines[5] = overdrawLayout.getY() + overdrawLayout.getHeight() / 2f + margin;
                lines[6] = lineX;
                lines[7] = autoRunLayout.getY() + autoRunLayout.getHeight() / 2f - margin;
            } else if (lines[0] > 0) {
                lines[2] = lineX;
                lines[3] = autoRunLayout.getY() + autoRunLayout.getHeight() / 2f - margin;
            }
        }
        // 只有一项可见时不画连线，改为显示图标
        if (lines[2] == 0) {
            // lines[2] == 0 means segment one was never closed, so its lone start point is cleared
            // and the first visible row shows the launcher icon instead.
            lines[0] = lines[1] = 0;
            if (usageLayout.getVisibility() == VISIBLE) {
                usageIcon.setVisibility(VISIBLE);
                usageIcon.setImageResource(R.mipmap.ic_launcher);
            } else if (overdrawLayout.getVisibility() == VISIBLE) {
                overdrawIcon.setVisibility(VISIBLE);
                overdrawIcon.setImageResource(R.mipmap.ic_launcher);
            } else if (autoRunLayout.getVisibility() == VISIBLE) {
                autoRunIcon.setVisibility(VISIBLE);
                autoRunIcon.setImageResource(R.mipmap.ic_launcher);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The id is cleared before the call, so startAnimation can store it again if the row is
        // still unplaced.
        if (pendingId > 0) {
            int id = pendingId;
            pendingId = -1;
            startAnimation(id);
        }
    }
}
