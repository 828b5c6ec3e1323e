/*
 * Builds a horizontal gradient shader for a view's Paint, with the shimmer color at both ends and
 * the base color in the middle. The base color comes from the ShimmerView styled attributes and
 * defaults to white. setShimmerColor rebuilds the shader only while running is set.
 */
package topapp.applockfinger.views;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;


/**
 * 闪光渐变效果辅助类
 */
public class ShimmerViewHelper {
    public interface ShimmerUpdateListener {
        void onShimmerUpdate(View view);
    }

    public View view;
    public Paint paint;
    public int baseColor;
    public int shimmerColor;
    public boolean ready;
    public boolean running;
    public float shimmerProgress;
    public ShimmerUpdateListener listener;
    public Matrix matrix;
    public LinearGradient gradient;

    public ShimmerViewHelper(View v, Paint p, AttributeSet attrs) {
        this.view = v;
        this.paint = p;
        this.baseColor = Color.WHITE;
        if (null != attrs) {
            TypedArray a = v.getContext().obtainStyledAttributes(attrs, R.styleable.ShimmerView, 0, 0);
            if (null != a) {
                try {
                    // Index 0 is the first attribute in the ShimmerView styleable. A failure keeps
                    // white, and recycle in finally runs either way.
                    baseColor = a.getColor(0, Color.WHITE);
                } catch (Exception ex) {
                    /* Ignore */
                } finally {
                    a.recycle();
                }
            }
        }
        matrix = new Matrix();
    }

    public final void updateGradient() {
        // The gradient spans from minus the view width to 0, so the band lies just left of the
        // view, and CLAMP fills the view with the end color, shimmerColor. It uses the current
        // width, so it needs a laid-out view.
        gradient = new LinearGradient(-view.getWidth(), 0, 0, 0,
                new int[]{shimmerColor, baseColor, shimmerColor},
                new float[]{0, 0.5F, 1},
                Shader.TileMode.CLAMP);
        paint.setShader(gradient);
    }

    public void setShimmerColor(int shimmerColor) {
        this.shimmerColor = shimmerColor;
        // When not running, the new color is only stored and takes effect on the next
        // updateGradient call.
        if (running) {
            updateGradient();
        }
    }
}
