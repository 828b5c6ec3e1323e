/*
 * Lock-screen clock showing 24-hour time, the weekday name and month/day. The constructor inflates
 * the three text views and posts tickRunnable at once; each tick reads the current time, updates
 * the views and reposts itself every 10 seconds until stop() is called.
 */
package securitylock.fingerlock.views;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;


public class LockScreenClock extends LinearLayout {

    /**
     * Created during construction, so ticks run on the looper of the thread that builds the view.
     */
    public final Handler handler = new Handler();
    public Calendar calendar;
    public boolean stopped;

    public TextView timeView;
    public TextView dateView;
    public TextView weekView;

    public LockScreenClock(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);
        View rootView = LayoutInflater.from(context)
                .inflate(R.layout.layout_lock_screen_clock, this);

        timeView = (TextView) rootView.findViewById(R.id.tv_time);
        weekView = (TextView) rootView.findViewById(R.id.tv_week);
        dateView = (TextView) rootView.findViewById(R.id.tv_date);

        try {
            Typeface typeface = Typeface.create("sans-serif-thin", Typeface.NORMAL);
            timeView.setTypeface(typeface);
            weekView.setTypeface(typeface);
            dateView.setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Field initializers run before this body, so tickRunnable is already set here; the first
        // update runs when the handler's queue reaches it.
        handler.post(tickRunnable);
    }

    /**
     * The flag stops a tick that is already running from reposting, and removeCallbacks drops one
     * still queued; nothing in this class posts again afterwards.
     */
    public void stop() {
        stopped = true;
        handler.removeCallbacks(tickRunnable);
    }

    public final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            calendar = Calendar.getInstance();

            String week = calendar.getDisplayName(Calendar.DAY_OF_WEEK,
                    Calendar.LONG, Locale.getDefault());

            // Locale.US keeps ASCII digits, so 9:05 shows "09:05"; the weekday name still follows
            // the default locale.
            timeView.setText(String.format(Locale.US, "%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE)));
            weekView.setText(week);
            // Calendar.MONTH is zero-based, hence +1: 7 March shows ", 03/07".
            dateView.setText(String.format(Locale.US, ", %02d/%02d", calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH)));

            if (!stopped) {
                // With a 10 s period, a minute change shows up at most about 10 s late.
                handler.postDelayed(this, 10000);
            }
        }
    };
}
