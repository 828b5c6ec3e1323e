package unnamed;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * View binding of the flash deal's countdown (view_countdown_popup): hours, minutes and seconds.
 */
public final class CountdownPopupBinding {
    public final LinearLayout root;
    public final AppCompatTextView hours;
    public final AppCompatTextView minutes;
    public final AppCompatTextView seconds;

    public CountdownPopupBinding(LinearLayout root, AppCompatTextView hours, AppCompatTextView minutes, AppCompatTextView seconds) {
        this.root = root;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
    }
}
