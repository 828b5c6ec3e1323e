/*
 * Implements the decoy call screen's hidden unlock gesture: the user presses near the chat button,
 * drags to the call-on button without straying, and lifts, and only then is
 * OpenCallCoverListener.onSuccess fired. onTouch runs this as a small state machine over
 * chatPressed, touchInside, missCount, slideComplete and unlocked, using padded screen rectangles
 * from getTouchBounds and ring tests from isWithinRadius. The circle geometry is measured on the
 * first touch and reused, and after a success the touch listener is removed.
 */
package topapp.applockfinger.features.fakelockscreen.callcover;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;

import unnamed.CallOffClickListener;

public class CallCoverView extends RelativeLayout implements View.OnTouchListener {
    public ImageView callOnButton;
    public ImageView callOffButton;
    public float slideRadius;
    public float centerX;
    public float centerY;
    public boolean unlocked;
    public boolean slideComplete;
    public boolean touchInside;
    /**
     * Counts move samples that left an allowed region since the last lift; any value above zero
     * blocks completion until ACTION_UP resets it to 0.
     */
    public int missCount;
    public float backgroundRadius;
    /**
     * Mode value passed to isWithinRadius for the outer-circle test; any other nonzero mode makes
     * that test return false.
     */
    public int targetState = 1;
    public boolean skipIntro = false;
    public OpenCallCoverListener listener;
    public boolean needsMeasure;
    public ImageView chatButton;
    public boolean chatPressed;
    public View touchView;
    public View backgroundView;
    public View phoneCallView;
    public LinearLayout descriptionLayout;
    public LottieAnimationView slideAnimation;


    public CallCoverView(Context context, OpenCallCoverListener listener,boolean skipIntro) {
        super(context);
        this.listener = listener;
        // Assigned before initViews because initViews reads skipIntro; the XML constructor leaves
        // it false, so there the description is shown.
        this.skipIntro = skipIntro;
        initViews(context);
    }

    public CallCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public final void initViews(Context context) {
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.view_call_cover_fake, this, true);
            slideAnimation = findViewById(R.id.lv_slide);
            touchView = findViewById(R.id.ll_touch_view);
            callOffButton = findViewById(R.id.iv_call_off);
            backgroundView = findViewById(R.id.ll_background_view);
            descriptionLayout = findViewById(R.id.view_description_unlock);
            phoneCallView = findViewById(R.id.view_phone_call);
            chatButton = findViewById(R.id.iv_chat);
            callOnButton = findViewById(R.id.iv_call_on);
            touchView.setOnTouchListener(this);
            callOffButton.setOnClickListener(new CallOffClickListener(this));
            // Screen positions depend on layout, so the circle measurements wait for the first
            // touch instead of being taken here.
            needsMeasure = true;
            if (skipIntro) {
                descriptionLayout.setVisibility(View.INVISIBLE);
                slideAnimation.I();
                slideAnimation.setVisibility(View.GONE);
            } else descriptionLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (slideAnimation != null) {
            slideAnimation.I();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (needsMeasure) {
            RectF phoneViewRect = getTouchBounds(phoneCallView);
            // Both radii come from padded rectangles, so each includes the 50 dp margin
            // getTouchBounds adds on each side; the centre is unchanged by the padding.
            slideRadius = phoneViewRect.width() / 2;
            centerX = phoneViewRect.centerX();
            centerY = phoneViewRect.centerY();
            RectF backgroundViewRect = getTouchBounds(backgroundView);
            backgroundRadius = backgroundViewRect.width() / 2;
            needsMeasure = false;
        }

        RectF tappableArea = getTouchBounds(touchView);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x1 = event.getRawX();
                float y1 = event.getRawY();
                if (getTouchBounds(chatButton).contains(x1, y1)) {
                    chatPressed = true;
                    chatButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_chat_pr));
                }
                touchInside = tappableArea.contains(x1, y1);
                break;
            case MotionEvent.ACTION_UP:
                // Completion is decided on lift, not during the move, so the user must release
                // after reaching the call-on button with no misses; unlocked stops a second
                // onSuccess.
                if (slideComplete) {
                    if (!unlocked) {
                        touchView.setOnTouchListener(null);
                        descriptionLayout.setVisibility(View.INVISIBLE);
                        if (slideAnimation != null) {
                            slideAnimation.I();
                            slideAnimation.setVisibility(View.GONE);
                        }
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }
                    unlocked = true;
                }
                touchInside = false;
                chatPressed = false;
                // Every lift clears the gesture state, so a failed attempt must start again from
                // the chat button.
                missCount = 0;
                chatButton.setImageDrawable(getContext().getDrawable(R.drawable.ic_chat_call_fake));
                callOnButton.setImageDrawable(getContext().getDrawable(R.drawable.ic_call_on));
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getRawX();
                float moveY = event.getRawY();
                //INSIDE_TOUCH_VIEW
                if (tappableArea.contains(moveX, moveY))
                    touchInside = true;
                else {
                    touchInside = false;
                    missCount++;
                }
                //INSIDE_CALL_VIEW
                if (!isWithinRadius(0, moveX, moveY) || !isWithinRadius(targetState, moveX, moveY)) {
                    missCount++;
                }
                //INSIDE_CALL_ON
                boolean insideAllowedArea = false;
                // The call-on button only counts when the press began on the chat button.
                if (getTouchBounds(callOnButton).contains(moveX, moveY) && chatPressed) {
                    insideAllowedArea = true;
                    if (missCount <= 0) {
                        callOnButton.setImageDrawable(getContext().getDrawable(R.drawable.ic_call_pr));
                    }
                }
                // All three must hold on the same sample, so one earlier miss in this gesture
                // keeps slideComplete false.
                if (touchInside && insideAllowedArea && missCount <= 0) {
                    slideComplete = true;
                }
                break;
        }
        return true;
    }

    // Mode 0: outside the inner ring; target mode: inside the outer background circle
    public final boolean isWithinRadius(int radius, float x, float y) {
        float deltaX = (float) Math.pow(centerX - x, 2);
        float deltaY = (float) Math.pow(centerY - y, 2);
        // For example, with slideRadius 200 the mode-0 test fails at 80 px from the centre and
        // passes at 100 px; with backgroundRadius 400 the target test passes at 399 px and fails
        // at 400 px.
        double distance = Math.sqrt(deltaX + deltaY);
        if (radius != 0) {
            if (radius != targetState) {
                return false;
            }
            return !(distance >= backgroundRadius);
        }
        return !(distance < slideRadius / 2);
    }

    public final RectF getTouchBounds(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Each side grows by 50 dp, so every hit test and radius in this view uses a rectangle
        // larger than the view itself.
        float x1 = location[0] - dpToPx(50);
        float y1 = location[1] - dpToPx(50);
        float x2 = location[0] + view.getWidth() + dpToPx(50);
        float y2 = location[1] + view.getHeight() + dpToPx(50);
        return new RectF(x1, y1, x2, y2);
    }

    public int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive values to the nearest pixel: 50 dp at
        // density 2.75 gives 137.5 + 0.5 = 138.
        return (int) (dp * density + 0.5f);
    }

    public void setListener(OpenCallCoverListener listener) {
        // Replaces any listener given to the constructor; the activity uses this on the view
        // inflated from XML.
        this.listener = listener;
    }

    public interface OpenCallCoverListener {
        void onSuccess();

        void onFail();
    }
}
