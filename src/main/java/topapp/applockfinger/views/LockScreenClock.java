/*
 * Shows the current time, weekday and date in three thin-font text views. A Runnable started in
 * the constructor redraws them and reposts itself on a Handler.
 */
package topapp.applockfinger.views;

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
    public TextView timeView, dateView, weekView;
    public Calendar calendar;
    /**
     * Created with no looper argument, so it binds to the creating thread's looper and ticker runs
     * on that thread.
     */
    public final Handler handler = new Handler();
    public boolean stopped;

    public LockScreenClock(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);

        View v = LayoutInflater.from(context).inflate(R.layout.layout_lock_screen_clock, this);
        timeView = v.findViewById(R.id.tv_time);
        weekView = v.findViewById(R.id.tv_week);
        dateView = v.findViewById(R.id.tv_date);
        try {
            Typeface font = Typeface.create("sans-serif-thin", Typeface.NORMAL);
            timeView.setTypeface(font);
            weekView.setTypeface(font);
            dateView.setTypeface(font);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // ticker is a field initializer, so it is already set here even though it is declared
        // below; the first refresh is queued at once.
        handler.post(ticker);
    }

    // refreshes the time, weekday and date every 10 seconds until stopped
    public final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            calendar = Calendar.getInstance();

            String weekDay = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());

            // Locale.US keeps the digits ASCII, while the weekday name uses the default locale.
            // 9:05 shows as "09:05", and March 7 as ", 03/07" because MONTH is zero-based.
            timeView.setText(String.format(Locale.US, "%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));
            weekView.setText(weekDay);
            dateView.setText(String.format(Locale.US, ", %02d/%02d", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));

            // Once stopped is true, the current run is the last.
            if (!stopped) {
                handler.postDelayed(this, 10000);
            }
        }
    };
}
