/*
 * Custom layout holding the picture-cover grid: it inflates view_picture_cover and collects the
 * nine cells and the container. As a touch listener it counts quick taps and reports success
 * through OnPictureCoverListener. The first press starts a two-second timer whose onFail fires
 * only if no success has cleared the listener by then. Unlike NonNetworkView, onTouch returns
 * true, so the touched view does not also handle the events.
 */
package topapp.applockfinger.features.fakelockscreen.picturecover;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;


public class PictureCoverView extends RelativeLayout implements View.OnTouchListener {

    public int tapCount = 0;
    public long lastTapTime = 0;
    public long touchDownTime = 0;
    public boolean firstTouch = true;
    public OnPictureCoverListener listener;

    /**
     * Filled in grid order, with cell 1 at index 0; entries stay null if inflation fails.
     */
    public LinearLayout[] unlockCells = new LinearLayout[9];
    public FrameLayout containerBg;

    public interface OnPictureCoverListener {
        void onFail();

        void onSuccess();

    }

    public PictureCoverView(Context context) {
        super(context);
        // Inflation errors are printed and swallowed, leaving the later lookups unset.
        try {
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mInflater.inflate(R.layout.view_picture_cover, this, true);
            unlockCells[0] = findViewById(R.id.ll_unlock_0);
            unlockCells[1] = findViewById(R.id.ll_unlock_1);
            unlockCells[2] = findViewById(R.id.ll_unlock_2);
            unlockCells[3] = findViewById(R.id.ll_unlock_3);
            unlockCells[4] = findViewById(R.id.ll_unlock_4);
            unlockCells[5] = findViewById(R.id.ll_unlock_5);
            unlockCells[6] = findViewById(R.id.ll_unlock_6);
            unlockCells[7] = findViewById(R.id.ll_unlock_7);
            unlockCells[8] = findViewById(R.id.ll_unlock_8);
            containerBg = (FrameLayout) findViewById(R.id.view_container_bg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                touchDownTime = System.currentTimeMillis();
                // firstTouch limits the timer to the first press this view receives.
                if (firstTouch) {
                    (new Handler()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onFail();
                            }
                        }
                    }, 2000);
                    firstTouch = false;
                }
            }
            break;
            case MotionEvent.ACTION_UP: {
                // Only short presses count; three quick taps in a row unlock
                if (System.currentTimeMillis() - touchDownTime > 500) {
                    tapCount = 0;
                    lastTapTime = 0;
                } else {
                    // Releases less than 500 ms apart extend the run. Example: short presses
                    // released at 0, 200 and 450 ms reach a count of 3 on the last one, while a
                    // longer gap restarts the count at 1.
                    if (tapCount > 0 && System.currentTimeMillis() - lastTapTime < 500) {
                        tapCount++;
                    } else {
                        tapCount = 1;
                    }

                    lastTapTime = System.currentTimeMillis();
                    if (tapCount == 3) {
                        if (listener != null) {
                            listener.onSuccess();
                            // Clearing the listener makes success fire only once and mutes the
                            // pending fail report.
                            listener = null;
                        }
                    }
                }
            }
            break;
        }
        // Consumes every event, including the actions this switch ignores.
        return true;
    }


    public void setListener(PictureCoverView.OnPictureCoverListener listener) {
        this.listener = listener;
    }
}
