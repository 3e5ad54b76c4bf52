package unnamed;

import android.support.v4.view.ViewPager;

import com.alrilia.watzzgoodapp.cahuenga.views.calendar.GOODCalendarMonthView;

/**
 * Handles swipe events within the view.
 */
public class MonthPageChangeListener implements ViewPager.OnPageChangeListener {
    final GOODCalendarMonthView monthView;

    public MonthPageChangeListener(GOODCalendarMonthView monthView) {
        this.monthView = monthView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Nothing for now.
    }

    @Override
    public void onPageSelected(int position) {
        // Notify the listener of the selected day.
        if (null != GOODCalendarMonthView.getDayCallback(monthView)) {
            // After every page change, reports the selected day of the adapter's current view.
            GOODCalendarMonthView.getDayCallback(monthView).onDaySelected(GOODCalendarMonthView.getPagerAdapter(monthView).getSelectedDay());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Nothing for now.
    }
}
