package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.views.calendar.GOODCalendarSingleMonthView;

import java.util.Calendar;

class PagerDayCallback implements DayCallback {
    final CalendarPagerAdapter pagerAdapter;

    PagerDayCallback(CalendarPagerAdapter pagerAdapter)
    {
      this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onDaySelected(Calendar cal)
    {
        // Get the currently displayed view.
        GOODCalendarSingleMonthView currentView = pagerAdapter.monthViews.get(pagerAdapter.pager.getCurrentItem() % pagerAdapter.monthViews.size());

        // collect the month of the view.
        Calendar viewMonth = currentView.getMonth();

        // If the day is in a later month...
        if (0 < DateUtils.getMonthsBetween(viewMonth.getTime(), cal.getTime())) {
            // Select the day on the next view and slide to it.
            pagerAdapter.monthViews.get((pagerAdapter.pager.getCurrentItem() + 1) % pagerAdapter.monthViews.size()).setSelectedDay(cal);
            // A tapped day from a later month is selected on the next view and the pager animates
            // there. No outer callback is made here.
            pagerAdapter.pager.setCurrentItem((pagerAdapter.pager.getCurrentItem() + 1), true);

        // If the day is in an earlier month...
        } else if (0 > DateUtils.getMonthsBetween(viewMonth.getTime(), cal.getTime())) {
            // Select the day on the previous view and slide to it.
            pagerAdapter.monthViews.get((pagerAdapter.pager.getCurrentItem() - 1) % pagerAdapter.monthViews.size()).setSelectedDay(cal);
            // Needs a current item of at least 1, because Java's % keeps the sign.
            pagerAdapter.pager.setCurrentItem((pagerAdapter.pager.getCurrentItem() - 1), true);

        // If it's within the currently selected month.
        } else {
            // Set the current view to the selected day.
            currentView.setSelectedDay(cal);

            // Notify any listeners.
            if (null != pagerAdapter.dayCallback) {
                // The outer listener hears only of days inside the shown month.
                pagerAdapter.dayCallback.onDaySelected(cal);
            }
        }
    }

    @Override
    public long getDayValue(Calendar date)
    {
        // Stays 0, meaning no indicator, while no outer callback is set.
        long dayValue = 0L;
        if (null != pagerAdapter.dayCallback) {
            dayValue = pagerAdapter.dayCallback.getDayValue(date);
        }
        return dayValue;
    }
}
