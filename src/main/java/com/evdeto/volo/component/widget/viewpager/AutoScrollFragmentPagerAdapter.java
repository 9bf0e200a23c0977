package com.evdeto.volo.component.widget.viewpager;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Fragment pager adapter for an AutoScrollViewPager. A pager position maps onto an index of the
 * adapter's items with toRealPosition.
 */
public abstract class AutoScrollFragmentPagerAdapter extends FragmentPagerAdapter {

    public AutoScrollFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Wraps a pager position onto 0..count-1: with 3 items, 4 becomes 1 and -1 becomes 2. An empty
     * adapter gives 0.
     */
    public static int toRealPosition(int position, int count) {
        if (count <= 0) {
            return 0;
        }
        int realPosition = position % count;
        return realPosition < 0 ? realPosition + count : realPosition;
    }
}
