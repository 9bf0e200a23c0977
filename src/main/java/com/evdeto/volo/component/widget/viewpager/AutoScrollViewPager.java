package com.evdeto.volo.component.widget.viewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * The discover banner pager. Once started it moves to the next page every interval, and from the
 * last page back to the first. A touch pauses it until the finger is lifted. The scroll factor
 * slows the page animation of these automatic moves.
 */
public class AutoScrollViewPager extends ViewPager {

    public static final int DEFAULT_INTERVAL = 4000;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private int interval = DEFAULT_INTERVAL;
    private boolean isAutoScroll = false;
    private boolean isStoppedByTouch = false;
    private FactorScroller scroller;

    private final Runnable scrollJob = new Runnable() {
        @Override
        public void run() {
            if (!isAutoScroll) {
                return;
            }
            scrollOnce();
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
        initScroller();
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    /**
     * ViewPager keeps its Scroller in a private field; swapping it is the only way to change the
     * page animation's duration. If that fails the default animation stays.
     */
    private void initScroller() {
        scroller = new FactorScroller(getContext(), SCROLL_INTERPOLATOR);
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scrollerField.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the adapter and shows the given page without animation.
     */
    public void setAdapter(PagerAdapter adapter, int startPosition) {
        setAdapter(adapter);
        if (adapter != null && adapter.getCount() > 0) {
            setCurrentItem(AutoScrollFragmentPagerAdapter.toRealPosition(startPosition, adapter.getCount()), false);
        }
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    /**
     * Page animations run this many times slower while auto scrolling.
     */
    public void setScrollFactor(int scrollFactor) {
        scroller.setScrollFactor(scrollFactor);
    }

    /**
     * Starts auto scrolling; the first move comes after delayTimeInMills.
     */
    public void startAutoScroll(int delayTimeInMills) {
        isAutoScroll = true;
        handler.removeCallbacks(scrollJob);
        handler.postDelayed(scrollJob, delayTimeInMills);
    }

    /**
     * Shows lastPosition again (e.g. the page shown before the list was left) and resumes auto
     * scrolling from there after delayTimeInMills.
     */
    public void startAutoScroll(int lastPosition, int delayTimeInMills) {
        PagerAdapter adapter = getAdapter();
        if (adapter != null && adapter.getCount() > 0) {
            int position = AutoScrollFragmentPagerAdapter.toRealPosition(lastPosition, adapter.getCount());
            if (position != getCurrentItem()) {
                setCurrentItem(position, false);
            }
        }
        startAutoScroll(delayTimeInMills);
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        isStoppedByTouch = false;
        handler.removeCallbacks(scrollJob);
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (next >= adapter.getCount()) {
            // 마지막 페이지에서는 첫 페이지로
            setCurrentItem(0, false);
        } else {
            scroller.setFactorEnabled(true);
            setCurrentItem(next, true);
            scroller.setFactorEnabled(false);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && isAutoScroll) {
            isStoppedByTouch = true;
            isAutoScroll = false;
            handler.removeCallbacks(scrollJob);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && isStoppedByTouch) {
            isStoppedByTouch = false;
            startAutoScroll(interval);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollJob);
        super.onDetachedFromWindow();
    }

    /**
     * ViewPager's own interpolator (a quintic ease-out).
     */
    private static final Interpolator SCROLL_INTERPOLATOR = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };

    /**
     * Multiplies the duration of scrolls started while the factor is enabled.
     */
    private static class FactorScroller extends Scroller {
        private int scrollFactor = 1;
        private boolean factorEnabled = false;

        FactorScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        void setScrollFactor(int scrollFactor) {
            this.scrollFactor = Math.max(1, scrollFactor);
        }

        void setFactorEnabled(boolean factorEnabled) {
            this.factorEnabled = factorEnabled;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, factorEnabled ? duration * scrollFactor : duration);
        }
    }
}
