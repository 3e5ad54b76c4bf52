/*
 * Lays out a WeekGridAdapter built from the start of today in seven columns and routes item clicks
 * to a WeekItemClickListener that is given this view.
 */
package com.alrilia.watzzgoodapp.cahuenga.views.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import unnamed.DateUtils;
import unnamed.DayCallback;
import unnamed.WeekGridAdapter;
import unnamed.WeekItemClickListener;

/**
 * The seven days of the current week, a day to a cell.
 */
public class GOODCalendarSingleWeekView extends GridView {
    private DayCallback pickObserver;

    public GOODCalendarSingleWeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(7);
        setAdapter(new WeekGridAdapter(context, DateUtils.startOfToday()));
        setOnItemClickListener(new WeekItemClickListener(this));
    }

    public void setPickObserver(DayCallback pickObserver) {
        // Kept here for getPickObserver and also handed to the adapter; the constructor set a
        // WeekGridAdapter, so the cast on the next line holds.
        this.pickObserver = pickObserver;
        ((WeekGridAdapter) getAdapter()).setSelectionListener(pickObserver);
    }

    public static DayCallback getPickObserver(GOODCalendarSingleWeekView view) {
        return view.pickObserver;
    }
}
