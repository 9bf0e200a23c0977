package com.evdeto.volo.component.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The main tab pager. Pages change only through the tab bar (setCurrentItem), never by a swipe:
 * the pager neither intercepts nor handles touches, so every touch goes to the page's own views
 * (the banner pager, the lists).
 */
public class InterceptTouchViewPager extends ViewPager {

    public InterceptTouchViewPager(Context context) {
        super(context);
    }

    public InterceptTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
