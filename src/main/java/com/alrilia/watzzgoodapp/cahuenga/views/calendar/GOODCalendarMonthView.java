package com.alrilia.watzzgoodapp.cahuenga.views.calendar;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import java.util.Calendar;

import unnamed.CalendarPagerAdapter;
import unnamed.DayCallback;
import unnamed.MonthPageChangeListener;

/**
 * A month calendar that swipes from month to month; it shows the current month with today
 * selected when it opens.
 */
public class GOODCalendarMonthView extends ViewPager {
    private final CalendarPagerAdapter pagerAdapter;
    private DayCallback dayCallback;

    public GOODCalendarMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pagerAdapter = new CalendarPagerAdapter(LayoutInflater.from(context), this);
        // The adapter must be set before setCurrentItem, because a ViewPager with no adapter
        // ignores the move.
        setAdapter(pagerAdapter);
        // The adapter shows the current month in its view 1 and finds the views around an item
        // as (item - 1) % 3 and (item + 1) % 3, so the first item is above 0 with item % 3 == 1.
        setCurrentItem(499);
        setOnPageChangeListener(new MonthPageChangeListener(this));
    }

    /**
     * The callback hears of the days picked in the shown month and gives each day its value.
     */
    public void setPickObserver(DayCallback dayCallback) {
        // Kept here as well as in the adapter so that getDayCallback can return it.
        this.dayCallback = dayCallback;
        pagerAdapter.setDayCallback(dayCallback);
    }

    public Calendar getSelectedDay() {
        return pagerAdapter.getSelectedDay();
    }

    /**
     * Shows the current month again, with today selected.
     */
    public void selectToday() {
        pagerAdapter.refresh();
    }

    /**
     * Static accessors give code outside this class a way to reach the private fields of a view it
     * holds.
     */
    public static DayCallback getDayCallback(GOODCalendarMonthView view) {
        return view.dayCallback;
    }

    public static CalendarPagerAdapter getPagerAdapter(GOODCalendarMonthView view) {
        return view.pagerAdapter;
    }
}
