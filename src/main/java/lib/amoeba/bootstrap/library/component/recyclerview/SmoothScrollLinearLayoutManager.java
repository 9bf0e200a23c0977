/*
 * Replaces the stock smooth scroll with a LinearSmoothScroller made per call, which stops with the
 * target item against the start edge in either orientation and moves at a fixed time per inch,
 * whatever the screen density.
 */
package lib.amoeba.bootstrap.library.component.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * LinearLayoutManager whose smooth scroll brings the target item to the top (start) of the list
 * at an even pace.
 */
public class SmoothScrollLinearLayoutManager extends LinearLayoutManager
{

    /**
     * Time to scroll one inch; dividing by densityDpi turns it into milliseconds per pixel.
     */
    private static final float MILLISECONDS_PER_INCH = 50f;


    public SmoothScrollLinearLayoutManager(final Context context, final int orientation, final boolean reverseLayout)
    {
        super(context, orientation, reverseLayout);
    }


    @Override
    public void smoothScrollToPosition(final RecyclerView recyclerView, final RecyclerView.State state, final int position)
    {
        final LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext())
        {
            @Override
            protected int getVerticalSnapPreference()
            {
                return SNAP_TO_START;
            }


            @Override
            protected int getHorizontalSnapPreference()
            {
                return SNAP_TO_START;
            }


            @Override
            protected float calculateSpeedPerPixel(final DisplayMetrics displayMetrics)
            {
                // E.g. at 480 dpi this is 50 / 480, about 0.104 ms per pixel, so a 1000 px scroll
                // takes about 104 ms.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

}
