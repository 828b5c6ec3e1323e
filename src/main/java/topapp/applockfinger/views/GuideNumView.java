/*
 * Draws a numbered circle: an outlined ring, a filled disc scaled by progress, and the number
 * centered as text. startAnimation grows the disc from zero to full over 380 ms on an accelerating
 * curve. The number is hidden while the disc grows and comes back in inactiveColor when the
 * animation ends.
 */
package topapp.applockfinger.views;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.google.android.gms.internal.ads.zzbfr;

import unnamed.StringAppender;

public class GuideNumView extends View {
    public Paint textPaint = new Paint(), strokePaint = new Paint(), fillPaint = new Paint();
    public Rect textBounds = new Rect();
    public float centerX, centerY;
    public int number;
    public float progress, strokeWidth;
    public int activeColor, inactiveColor;
    public boolean animating;

    public GuideNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.GuideNumView);
        // Styleable index 1 is the number (default 1), index 2 the text color when an animation
        // starts, and index 0 the color after it ends; both colors default to opaque white.
        number = ta.getInt(1, 1);
        activeColor = ta.getColor(2, 0xffffffff);
        inactiveColor = ta.getColor(0, 0xffffffff);
        ta.recycle();

        textPaint.setAntiAlias(true);
        textPaint.setTextSize(zzbfr.nul(getContext(), 24.0f));
        textPaint.setColor(activeColor);

        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.parseColor("#bfffffff"));
        strokeWidth = zzbfr.nul(getContext(), 2.6f);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);

        fillPaint.setAntiAlias(true);
        fillPaint.setColor(0xffffffff);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(0);
    }

    public void startAnimation() {
        ValueAnimator anim = ValueAnimator.ofFloat(0, 1);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Set on every frame, so the number stays hidden throughout the growth; start and
                // end both clear it.
                animating = true;
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = false;
                textPaint.setColor(activeColor);
                invalidate();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                // progress stays at 1 afterwards, so from now on the number shows over a full
                // disc.
                textPaint.setColor(inactiveColor);
                invalidate();
            }
        });

        anim.setInterpolator(new AccelerateInterpolator());
        anim.setDuration(380);
        anim.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With centerY 50 and strokeWidth 4, progress 0.5 gives a disc of radius 23. The ring's
        // path sits half a stroke inside, so the stroke's outer edge meets centerY.
        canvas.drawCircle(centerX, centerY, (centerY - strokeWidth) * progress, fillPaint);
        canvas.drawCircle(centerX, centerY, centerY - strokeWidth / 2, strokePaint);

        if (!animating) {
            Paint paint = textPaint;
            String text = StringAppender.newBuilder("").append(number).toString();
            canvas.getClipBounds(textBounds);
            int cHeight = textBounds.height();
            int cWidth = textBounds.width();
            paint.setTextAlign(Paint.Align.LEFT);
            paint.getTextBounds(text, 0, text.length(), textBounds);
            // center the number inside the clip bounds
            float x = cWidth / 2f - textBounds.width() / 2f - textBounds.left;
            // Subtracting left and bottom cancels the glyph offsets from the origin: cHeight 100
            // with bounds top -20 and bottom 2 gives y = 50 + 11 - 2 = 59, so the glyphs span 39
            // to 61.
            float y = cHeight / 2f + textBounds.height() / 2f - textBounds.bottom;

            canvas.drawText(text, x, y, paint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both centers come from the width alone; until the first size change they are 0.
        centerY = centerX = w / 2f;
    }
}
