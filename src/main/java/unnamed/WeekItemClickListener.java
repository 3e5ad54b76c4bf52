/*
 * Forwards a tap on a week grid cell to the week view's pick observer. The date comes from the
 * CalendarDay that getView stores as the cell's tag.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.alrilia.watzzgoodapp.cahuenga.views.calendar.GOODCalendarSingleWeekView;

/**
 * Listener for taps within the calendar.
 */
public class WeekItemClickListener implements AdapterView.OnItemClickListener {
    final GOODCalendarSingleWeekView weekView;

    public WeekItemClickListener(GOODCalendarSingleWeekView weekView) {
        this.weekView = weekView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on cells without a tag, or when no observer is set, are ignored.
        if (null != view.getTag() && null != GOODCalendarSingleWeekView.getPickObserver(weekView)) {
            GOODCalendarSingleWeekView.getPickObserver(weekView).onDaySelected(((CalendarDay) view.getTag()).getDate());
        }
    }
}
