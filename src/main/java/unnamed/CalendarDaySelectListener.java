/*
 * Click handler for a MaterialCalendarGridView month grid. Cells outside the adapter's in-month
 * range are ignored; for an in-month day it checks the day's long value with the calendar's
 * validator and, if valid, selects it, passes the new selection to each SelectionListener and
 * refreshes the month list and, when present, the year list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialCalendarGridView;

import java.util.Iterator;

public class CalendarDaySelectListener implements AdapterView.OnItemClickListener {
    
    public final CalendarSelector CalendarSelector;
    public final MaterialCalendarGridView owner;
    
    public CalendarDaySelectListener(CalendarSelector CalendarSelector, MaterialCalendarGridView owner) {
        this.CalendarSelector = CalendarSelector;
        this.owner = owner;
    }
    
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int itemPos, long id) {
        CalendarAdapter adapter = this.owner.getAdapter();
        // With a first in-month position of 3, a click at position 2 falls before the range and
        // nothing happens.
        if (itemPos >= adapter.firstPositionInMonth() && itemPos <= adapter.lastPositionInMonth()) {
            MonthCalendar.DayClickListener listener = this.CalendarSelector.dayClickListener;
            long itemLongVal = this.owner.getAdapter().getItem(itemPos).longValue();
            // The day-click listener is expected to be a DayClickHandler; the cast reaches the
            // calendar view's selector and listeners.
            MonthCalendar.DayClickHandler handler = (MonthCalendar.DayClickHandler) listener;
            if (handler.calendarView.constraints.validator.isValid(itemLongVal)) {
                handler.calendarView.selector.select(itemLongVal);
                Iterator iterator = handler.calendarView.listeners.iterator();
                while (iterator.hasNext()) {
                    ((SelectionListener) iterator.next()).onSelectionChanged(handler.calendarView.selector.getSelection());
                }
                handler.calendarView.monthsRecyclerView.getAdapter().notifyDataSetChanged();
                RecyclerView recyclerView = handler.calendarView.yearsRecyclerView;
                // The year list may be absent, so it is refreshed only when it exists.
                if (recyclerView != null) {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }
}
