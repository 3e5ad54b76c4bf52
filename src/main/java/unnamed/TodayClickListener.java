/*
 * Jumps the schedule back to today when the month title is tapped, selecting today on the calendar
 * and refreshing the title and spot list for the start of today.
 */
package unnamed;

import android.view.View;

import java.util.Calendar;

class TodayClickListener implements View.OnClickListener {
    final ScheduleFragment schedule;

    TodayClickListener(ScheduleFragment schedule) {
        this.schedule = schedule;
    }

    @Override
    public void onClick(View view) {
        // Does nothing until the fragment has created its calendar view.
        if (schedule.calendarView != null) {
            Calendar today = DateUtils.startOfToday();
            schedule.calendarView.selectToday();
            schedule.updateTitle(today);
            schedule.loadSpots(today);
        }
    }
}
