/*
 * Reacts to a year being picked in a date picker. It builds a month from the chosen year and the
 * calendar's current month, replaces it with constraints.V when it orders before that or with
 * constraints.I when it orders after that, and writes the result back before changing the
 * selector.
 */
package unnamed;

import android.view.View;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.Month;

// Clamps the chosen month to the calendar's bounds, then switches to day selection.
public class DayClickListener implements View.OnClickListener {
    public final CalendarHolder holder;
    public final int year;

    public DayClickListener(CalendarHolder holder, int year) {
        super();
        this.holder = holder;
        this.year = year;
    }

    @Override
    public void onClick(View view) {
        Month month = Month.I(this.year, this.holder.calendar.currentMonth.I);
        CalendarConstraints constraints = this.holder.calendar.constraints;
        if(month.compareTo(constraints.V) < 0) {
            month = constraints.V;
        }
        else {
            Month end = constraints.I;
            if(month.compareTo(end) > 0) {
                month = end;
            }
        }

        // The month is set before the selector changes, so the day view opens on the adjusted
        // month.
        this.holder.calendar.setCurrentMonth(month);
        this.holder.calendar.setSelector(CalendarPicker.Selector.DAY);
    }
}
