/*
 * Turns off user swiping on a ViewPager unless setEnabledSwipe(true) was called. While swiping is
 * off, touch handling and interception both return false, so the pager neither consumes nor steals
 * touches and its children still receive them.
 */
package com.alrilia.watzzgoodapp.cahuenga.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NonSwipeableViewPager extends ViewPager {

	public NonSwipeableViewPager(Context context) {
		super(context);
	}

	public NonSwipeableViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Starts as false, so swiping stays blocked until it is turned on.
	 */
	private boolean swipeEnabled = false;
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if ( swipeEnabled ) {
            return super.onTouchEvent(event);
        } else{
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (swipeEnabled) {
            return super.onInterceptTouchEvent(event);
        } else {
            return false;
        }
    }

    public void setEnabledSwipe(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }
}
