package com.alrilia.watzzgoodapp.cahuenga.views.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import java.util.Calendar;

import unnamed.DateUtils;
import unnamed.DayCallback;
import unnamed.MonthGridAdapter;
import unnamed.MonthItemClickListener;

/**
 * The six weeks around one month, a day to a cell; a cell shows a mark when the observer gives
 * its day a value above 0.
 */
public class GOODCalendarSingleMonthView extends GridView {
    private final MonthGridAdapter adapter;
    private Calendar month;
    private DayCallback pickObserver;

    public GOODCalendarSingleMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The grid starts on the first of the current month, at midnight, until setMonth is
        // called.
        month = DateUtils.startOfMonth();
        adapter = new MonthGridAdapter(context, month);
        // Seven columns, so each row of cells is one week.
        setNumColumns(7);
        setAdapter(adapter);
        setOnItemClickListener(new MonthItemClickListener(this));
    }

    public void setPickObserver(DayCallback pickObserver) {
        this.pickObserver = pickObserver;
        adapter.setSelectionListener(pickObserver);
    }

    public static DayCallback getPickObserver(GOODCalendarSingleMonthView view) {
        return view.pickObserver;
    }

    /**
     * Shows the month; its cells are built anew, so their values are asked for again.
     */
    public void setMonth(Calendar month) {
        // Cloned so that a later change to the caller's Calendar does not change what getMonth
        // returns.
        this.month = (Calendar) month.clone();
        adapter.setMonth(month);
        // The cells are refilled before the change is signalled, so the grid redraws from the new
        // month.
        adapter.fillCells();
        adapter.notifyDataSetChanged();
    }

    public Calendar getMonth() {
        return month;
    }

    public void setSelectedDay(Calendar day) {
        // Only the selection changes; the cells are not rebuilt and their values are not asked for
        // again.
        adapter.setSelectedDay(day);
        adapter.notifyDataSetChanged();
    }

    public Calendar getSelectedDay() {
        return adapter.getSelectedDay();
    }
}
