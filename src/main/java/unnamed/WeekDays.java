package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The day names a profile reminder's scheduleWeek joins with ";". Position i + 1 is the day's
 * Calendar.DAY_OF_WEEK, so the list starts on Sunday.
 */
public final class WeekDays {

    public static final List<String> LIST = Collections.unmodifiableList(
            Arrays.asList("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"));

    private WeekDays() {
    }
}
