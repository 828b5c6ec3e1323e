/*
 * Compound view that shows the picture cover layout with its nine unlock cells. The constructor
 * inflates the layout and looks up the cells and the background container. onTouch schedules a
 * delayed runnable on the first press and counts quick taps. On the third tap in a chain it calls
 * listener.onSuccess once, then drops the listener.
 */
package securitylock.fingerlock.features.fklockscreen.picturecover;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import unnamed.FailNotifierRunnable;

public class PictureCoverView extends RelativeLayout implements View.OnTouchListener {

    public FrameLayout backgroundFrame;
    /**
     * Cells 1 to 9 in row-major order at indexes 0 to 8.
     */
    public LinearLayout[] unlockCells = new LinearLayout[9];
    /**
     * Ensures the delayed runnable is scheduled only on the first press.
     */
    public boolean firstTouch = true;
    public int tapCount = 0;
    public long lastTapTime = 0;
    public long touchDownTime = 0;
    public OnPictureCoverListener listener;

    public PictureCoverView(Context context) {
        super(context);

        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                inflater.inflate(R.layout.view_picture_cover, this, true);
            }

            unlockCells[0] = findViewById(R.id.ll_unlock_0);
            unlockCells[1] = findViewById(R.id.ll_unlock_1);
            unlockCells[2] = findViewById(R.id.ll_unlock_2);
            unlockCells[3] = findViewById(R.id.ll_unlock_3);
            unlockCells[4] = findViewById(R.id.ll_unlock_4);
            unlockCells[5] = findViewById(R.id.ll_unlock_5);
            unlockCells[6] = findViewById(R.id.ll_unlock_6);
            unlockCells[7] = findViewById(R.id.ll_unlock_7);
            unlockCells[8] = findViewById(R.id.ll_unlock_8);

            // view_container_bg is looked up here as a FrameLayout.
            backgroundFrame = findViewById(R.id.view_container_bg);

        } catch (Exception e) {
            // Failures are only logged, so fields meant to be set after the failing step stay
            // unset.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case 0: // Down
                touchDownTime = System.currentTimeMillis();
                if (firstTouch) {
                    Handler handler = new Handler();
                    // FailNotifierRunnable is given this view and runs about 2000 ms after the
                    // first press.
                    handler.postDelayed(new FailNotifierRunnable(this), 2000);
                    firstTouch = false;
                }
                break;

            case 1: // Up
                // Presses held over 500 ms restart the count from zero.
                if (System.currentTimeMillis() - touchDownTime > 500) {
                    tapCount = 0;
                    lastTapTime = 0;
                    break;
                }
                // A tap extends the chain only when it is released within 500 ms of the last tap.
                // Releases at 0, 400 and 800 ms reach 3, while a gap of exactly 500 ms restarts at
                // 1.
                if (tapCount > 0 && System.currentTimeMillis() - lastTapTime < 500) {
                    tapCount++;
                } else {
                    tapCount = 1;
                }
                lastTapTime = System.currentTimeMillis();
                if (tapCount == 3 && listener != null) {
                    listener.onSuccess();
                    // Clearing listener makes the success callback fire at most once.
                    listener = null;
                }
                break;
        }
        // Consuming every event keeps the whole gesture coming to this listener.
        return true;
    }

    public interface OnPictureCoverListener {
        void onSuccess();

        void onFail();
    }
}
