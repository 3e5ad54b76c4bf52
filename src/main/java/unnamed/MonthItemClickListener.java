/*
 * Forwards a tap on a month grid cell to the month view's pick observer. The date comes from the
 * CalendarDay that getView stores as the cell's tag.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.alrilia.watzzgoodapp.cahuenga.views.calendar.GOODCalendarSingleMonthView;

/**
 * Listener for taps within the calendar.
 */
public class MonthItemClickListener implements AdapterView.OnItemClickListener {
    final GOODCalendarSingleMonthView monthView;

    public MonthItemClickListener(GOODCalendarSingleMonthView monthView) {
        this.monthView = monthView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on cells without a tag, or when no observer is set, are ignored.
        if (null != view.getTag() && null != GOODCalendarSingleMonthView.getPickObserver(monthView)) {
            GOODCalendarSingleMonthView.getPickObserver(monthView).onDaySelected(((CalendarDay) view.getTag()).getDate());
        }
    }
}
