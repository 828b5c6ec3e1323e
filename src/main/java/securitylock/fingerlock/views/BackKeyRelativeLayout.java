/*
 * Lets a screen intercept the Back key at this layout: a Back key-down notifies the optional
 * listener, and every Back event is reported as handled only when consumeBackKey is true. Back
 * events never reach super.dispatchKeyEvent, so children never see them, while all other keys take
 * the normal RelativeLayout dispatch.
 */
package securitylock.fingerlock.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

public class BackKeyRelativeLayout extends RelativeLayout {

    /**
     * Return value for every Back event; false leaves the event unhandled for the caller even
     * after the listener has run.
     */
    public boolean consumeBackKey = false;
    public OnBackKeyListener backKeyListener;

    public BackKeyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                // Every non-DOWN Back event, such as ACTION_UP, is consumed only when
                // consumeBackKey is set, and only the DOWN event reaches the listener.
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return consumeBackKey;
                }
                if (backKeyListener != null) {
                    backKeyListener.onBackKeyPressed();
                }
                return consumeBackKey;
                
            default:
                return super.dispatchKeyEvent(event);
        }
    }

    public interface OnBackKeyListener {
       
        void onBackKeyPressed();
    }
}
