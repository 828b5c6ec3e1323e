package app.dravinia.view;

import android.content.Context;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.pinpatternlock.applock.fingerprintunlock.R;

import unnamed.AnimatorChain;
import unnamed.CompletedAnimatorListener;
import unnamed.PropertyAnimation;

public abstract class CompletedView extends FrameLayout {
    public static final int NONE;
    @BindView(R.id.iv_animation)
    public LottieAnimationView ivAnimation;

    static {
        NONE = 0;
    }

    public CompletedView(Context context) {
        super(context);
        // Binding runs right after inflating into this view, so ivAnimation is set before the code
        // below uses it.
        ButterKnife.bind(this, inflate(getContext(), R.layout.id, this));

        // The listener is registered before the entry animation starts.
        ivAnimation.D.Z.I.add(new CompletedAnimatorListener(this));
        PropertyAnimation listener = AnimatorChain.animate(ivAnimation);
        // scaleX and scaleY share one array, so both grow from 0.4 to 1.0 together. Alpha fades in
        // over the same 500 ms.
        float[] floats = {0.4f, 1.0f};
        listener.ofFloat("scaleX", floats);
        listener.ofFloat("scaleY", floats);
        listener.ofFloat("alpha", 0.4f, 1.0f);
        listener.options.duration = 500;
        listener.start();
    }

    public interface OnCompletedListener {
    }
}
