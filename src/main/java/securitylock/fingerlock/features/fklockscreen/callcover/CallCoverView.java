/*
 * A RelativeLayout that draws a call-style screen and unlocks through a drag: press on the chat
 * icon, move onto the call-on icon while staying inside the touch area and a ring around the phone
 * call view, then lift. On the first touch, onTouch measures screen-space centers and radii.
 * During moves it counts misses and sets unlocked. On ACTION_UP it calls listener.onSuccess a
 * single time and stops listening. Each ACTION_UP resets the press state, the miss count and both
 * icons, so every gesture is judged on its own.
 */
package securitylock.fingerlock.features.fklockscreen.callcover;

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

import unnamed.CallCoverClickListener;

public class CallCoverView extends RelativeLayout implements View.OnTouchListener {
    public View touchView, backgroundView;
    public float centerX, centerY, backgroundRadius;
    public LinearLayout descriptionView;
    public OpenCallCoverListener listener;
    public LottieAnimationView slideAnimation;
    public boolean playAnimation = false;
    /**
     * The state value that isOutside treats as the background-radius check; 0 selects the inner
     * chat-radius check.
     */
    public int slideState = 1;
    public ImageView chatIcon, callOnIcon;
    /**
     * initPending defers geometry to the first touch; chatPressed records a down on the chat icon;
     * unlocked latches once a clean path reaches the call-on icon; finished stops onSuccess from
     * firing twice.
     */
    public boolean initPending, chatPressed, unlocked, finished;
    public View phoneCallView;
    public float chatRadius;
    /**
     * Misses in the current gesture; a single move can add two, and any miss blocks unlocking
     * until ACTION_UP resets it to 0.
     */
    public int missCount;


    public interface OpenCallCoverListener {
        void onSuccess();

        void onFail();
    }


    /**
     * Both fields are assigned before init because init reads playAnimation to decide what starts
     * visible.
     */
    public CallCoverView(Context context, OpenCallCoverListener listener, boolean playAnimation) {
        super(context);
        this.listener = listener;
        this.playAnimation = playAnimation;
        init(context);
    }

    public CallCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * State 0: true when the point lies at least half the call view's radius away from its center.
     * Slide state: true when the point lies within the background's radius.
     */
    public final boolean isOutside(int state, float x, float y) {
        // Straight-line distance in raw screen pixels from the phone call view's center; e.g.
        // center (500, 800) and touch (500, 900) give 100, which passes state 0 when chatRadius is
        // 150 (100 >= 75).
        double result = Math.sqrt((float) Math.pow(centerX - x, 2) + (float) Math.pow(centerY - y, 2));
        if (state == 0) {
            return result >= chatRadius / 2;

        }

        if (state == slideState) {
            return result < backgroundRadius;
        }

        // Any state other than 0 or slideState counts as not outside.
        return false;
    }

    /**
     * Screen-space bounds grown by 50 dp on every side, so the radii derived from these rects
     * include that margin; at density 2 a 200 px view at x=40 spans -60 to 340, giving width 400
     * and radius 200.
     */
    public final RectF getTouchRect(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new RectF(location[0] - dp(50), location[1] - dp(50), location[0] + view.getWidth() + dp(50), location[1] + view.getHeight() + dp(50));
    }


    public int dp(float value) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 50 at density 2.625 gives
        // 131.25 + 0.5, which becomes 131.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Any exception is printed and swallowed, so fields found after the failing step stay null.
     */
    public final void init(Context context) {
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) inflater.inflate(R.layout.view_call_cover_fk, this, true);
            slideAnimation = findViewById(R.id.lv_slide);
            touchView = findViewById(R.id.ll_touch_view);
            ImageView imCallCover = findViewById(R.id.iv_call_off);
            backgroundView = findViewById(R.id.ll_background_view);
            descriptionView = findViewById(R.id.view_description_unlock);
            phoneCallView = findViewById(R.id.view_phone_call);
            chatIcon = findViewById(R.id.iv_chat);
            callOnIcon = findViewById(R.id.iv_call_on);
            touchView.setOnTouchListener(this);
            imCallCover.setOnClickListener(new CallCoverClickListener(this));
            // Screen positions are only valid once the view is laid out, so measuring waits for
            // the first touch.
            initPending = true;
            if (playAnimation) {
                descriptionView.setVisibility(INVISIBLE);
                slideAnimation.cancelAnimation();
                slideAnimation.setVisibility(GONE);
            } else {
                descriptionView.setVisibility(VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (slideAnimation != null) slideAnimation.cancelAnimation();
    }

    @Override public boolean onTouch(View v, MotionEvent event) {
        // Measured once per view; a later layout change does not refresh these values.
        if (initPending) {
            RectF chatRect = getTouchRect(phoneCallView);
            chatRadius = chatRect.width() / 2;
            centerX = chatRect.centerX();
            centerY = chatRect.centerY();
            RectF backgroundRect = getTouchRect(backgroundView);
            backgroundRadius = backgroundRect.width() / 2;
            initPending = false;
        }
        // Rebuilt on each event because it is compared against raw screen coordinates.
        final RectF touchRect = getTouchRect(touchView);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getRawX();
                float y = event.getRawY();
                if (getTouchRect(chatIcon).contains(x, y)) {
                    chatPressed = true;
                    chatIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_chat_pr));
                }
                if (touchRect.contains(x, y)) {
                }
                break;
            case MotionEvent.ACTION_MOVE:
                boolean first, second;
                float rawX = event.getRawX();
                float rawY = event.getRawY();
                // Leaving the padded touch area counts as a miss but does not end the gesture.
                if (touchRect.contains(rawX, rawY)) {
                    first = true;
                } else {
                    first = false;
                    missCount++;
                }
                // The finger must stay in the ring between half the call view radius and the
                // background radius, both measured from the call view's center; otherwise it is a
                // miss.
                if (isOutside(0, rawX, rawY) && isOutside(slideState, rawX, rawY)) {
                } else {
                    missCount++;
                }
                // The pressed call icon appears only while the gesture has no misses.
                if (getTouchRect(callOnIcon).contains(rawX, rawY) && chatPressed) {
                    if (missCount <= 0) {
                        callOnIcon.setImageDrawable(getContext().getDrawable(R.drawable.ic_call_pr));
                    }

                }
                if (getTouchRect(callOnIcon).contains(rawX, rawY) && chatPressed) {
                    second = true;
                } else {
                    second = false;
                }
                // unlocked is set only when a move is both inside the touch area and on the
                // call-on icon after a chat press with zero misses; later misses do not clear it.
                if (first && second) {
                    if (missCount <= 0) {
                        unlocked = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // The touch listener is removed and finished is set, so at most one success is
                // reported even if more events arrive.
                if (unlocked) {
                    if (!finished) {
                        touchView.setOnTouchListener(null);
                        descriptionView.setVisibility(INVISIBLE);
                        if (slideAnimation != null) {
                            slideAnimation.cancelAnimation();
                            slideAnimation.setVisibility(GONE);
                        }
                        if (listener != null) listener.onSuccess();
                    }
                    this.finished = true;
                }
                chatPressed = false;
                missCount = 0;
                chatIcon.setImageDrawable(getContext().getDrawable(R.drawable.ic_chat_call_fk));
                callOnIcon.setImageDrawable(getContext().getDrawable(R.drawable.ic_call_on));
                break;

        }
        // Consuming every event, including ACTION_DOWN, keeps the MOVE and UP events of the
        // gesture coming to this listener.
        return true;
    }
}
