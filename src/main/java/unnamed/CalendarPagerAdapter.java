package unnamed;

import android.support.v4.view.PagerAdapter;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.views.calendar.GOODCalendarSingleMonthView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Three month views are reused across all pages. Page p shows view p % 3.
 */
public class CalendarPagerAdapter extends PagerAdapter
{
  List<GOODCalendarSingleMonthView> monthViews = null;
  DayCallback                     dayCallback  = null;
  ViewPager                          pager;

  public CalendarPagerAdapter(LayoutInflater inflater, ViewPager pager)
  {
      monthViews = new ArrayList<GOODCalendarSingleMonthView>();
      this.pager = pager;

      // Initialize three calendars.
      Calendar prevCal = DateUtils.startOfMonth();
      Calendar currentCal = DateUtils.startOfMonth();
      Calendar nextCal = DateUtils.startOfMonth();

      // Inflate and configure three views.
      GOODCalendarSingleMonthView prevView = createMonthView(inflater);
      GOODCalendarSingleMonthView currentView = createMonthView(inflater);
      GOODCalendarSingleMonthView nextView = createMonthView(inflater);

      // Set three calendars.
      prevCal.add(Calendar.MONTH, -1);
      // Adding zero months leaves prevCal one month back.
      prevCal.add(Calendar.MONTH, 0);
      nextCal.add(Calendar.MONTH, 1);

      // Set every view to the month of the calendar.
      prevView.setMonth(prevCal);
      currentView.setMonth(currentCal);
      nextView.setMonth(nextCal);

      // Initialize the selection: today for the current view, the calendar's day for the others.
      prevView.setSelectedDay(prevCal);
      // Only the current view selects today. The others select the 1st of their month.
      currentView.setSelectedDay(DateUtils.startOfToday());
      nextView.setSelectedDay(nextCal);

      // Add three views to the month view list.
      monthViews.add(prevView);
      monthViews.add(currentView);
      monthViews.add(nextView);
  }

  public Calendar getSelectedDay() {
      int currentMiddle = this.pager.getCurrentItem();
      // The pager item modulo 3 picks the view that is on screen.
      return monthViews.get(currentMiddle % monthViews.size()).getSelectedDay();
  }

  public void refresh() {
      if (null == this.pager) {
          return;
      }

      // Get the views around the current item.
      int currentMiddle = this.pager.getCurrentItem();
      // Java's % keeps the sign, so the current item must be at least 1 here.
      GOODCalendarSingleMonthView prevView = monthViews.get((currentMiddle - 1) % monthViews.size());
      GOODCalendarSingleMonthView currentView = monthViews.get(currentMiddle % monthViews.size());
      GOODCalendarSingleMonthView nextView = monthViews.get((currentMiddle + 1) % monthViews.size());

      // Initialize three calendars.
      Calendar prevCal = DateUtils.startOfMonth();
      Calendar currentCal = DateUtils.startOfMonth();
      Calendar nextCal = DateUtils.startOfMonth();

      // Set three calendars.
      prevCal.add(Calendar.MONTH, -1);
      prevCal.add(Calendar.MONTH, 0);
      nextCal.add(Calendar.MONTH, 1);

      // Set every view to the month of the calendar.
      prevView.setMonth(prevCal);
      currentView.setMonth(currentCal);
      nextView.setMonth(nextCal);

      // Initialize the selection: today for the current view, the calendar's day for the others.
      prevView.setSelectedDay(prevCal);
      currentView.setSelectedDay(DateUtils.startOfToday());
      nextView.setSelectedDay(nextCal);
  }

  public final void setDayCallback(DayCallback dayCallback)
  {
    this.dayCallback = dayCallback;
  }

  private GOODCalendarSingleMonthView createMonthView(LayoutInflater inflater)
  {
    View parent = inflater.inflate(R.layout.calendar_view, null, false);
    GOODCalendarSingleMonthView monthView = (GOODCalendarSingleMonthView) parent.findViewById(R.id.month_view);
    // Taps in every month view go through the adapter's callback, which decides whether to change
    // pages.
    monthView.setPickObserver(new PagerDayCallback(this));
    return monthView;
  }

  @Override
  public final Object instantiateItem(View container,
                                      int position)
  {
    // Get a reference to the pager that calls the method.
    pager = (ViewPager) container;

    // Save the current offset of the pager.
    int currentMiddle = pager.getCurrentItem();

    // Get a reference to the view to load.
    GOODCalendarSingleMonthView target = monthViews.get(position % monthViews.size());

    // When instantiating the current item, set the neighbouring views to the adjacent months.
    if (position == currentMiddle)
    {
      // Get the month of the current view.
      Calendar middleMonth = target.getMonth();

      // Calculate the months right before and after it.
      Calendar prevMonth = (Calendar) middleMonth.clone();
      Calendar nextMonth = (Calendar) middleMonth.clone();
      prevMonth.add(Calendar.MONTH, -1);
      nextMonth.add(Calendar.MONTH, 1);

      // Set two sides of the loaded view with the previous and next months.
      GOODCalendarSingleMonthView prevView = monthViews.get((position - 1) % monthViews.size());
      GOODCalendarSingleMonthView nextView = monthViews.get((position + 1) % monthViews.size());

      // Update views.
      nextView.setMonth(nextMonth);
      prevView.setMonth(prevMonth);
    }

    // For paging forward or backward once all views are attached.
    if (pager.getChildCount() == monthViews.size())
    {
      Calendar cMonth = monthViews.get(currentMiddle % monthViews.size()).getMonth();
      if (position > currentMiddle)
      {
        cMonth = (Calendar) cMonth.clone();
        cMonth.add(Calendar.MONTH, 1);
        cMonth.set(Calendar.DATE, 1);
        target.setMonth(cMonth);
        target.setSelectedDay(cMonth);
      }
      else if (position < currentMiddle)
      {
        cMonth = (Calendar) cMonth.clone();
        cMonth.add(Calendar.MONTH, -1);
        cMonth.set(Calendar.DATE, 1);
        target.setMonth(cMonth);
        target.setSelectedDay(cMonth);
      }
    }

    // Display the target view.
    if (pager.getChildCount() < monthViews.size()) {
        // Add the view to the pager if it hasn't been done already.
        pager.addView(target, 0);
        // addView() takes ownership.
    }

    return target;
  }

  /**
   * Views are never removed, because the three are reused.
   */
  @Override
  public void destroyItem(View container,
                          int position,
                          Object object)
  {
    // The views are kept and reused.
  }

  @Override
  public final Parcelable saveState()
  {
    return null;
  }

  @Override
  public final int getCount()
  {
    // Fixed page count. The views repeat every three pages.
    return 998;
  }

  @Override
  public final boolean isViewFromObject(View view,
                                        Object object)
  {
    // A page object is the view itself.
    return view.equals(object);
  }

  @Override
  public void finishUpdate(View container) {}

  @Override
  public void restoreState(Parcelable state,
                           ClassLoader loader) {}

  @Override
  public void startUpdate(View container) {}
}
