/*
 * Hosts the timeline RecyclerView and sits between a host screen and TimelineRecyclerViewAdapter.
 * The host first calls initTimelineList to create the adapter, then passes the title bar height,
 * header item and items, which are forwarded to the adapter. At the first pre-draw after inflation
 * the list is wired up with its layout manager, divider, parallax header and adapter, and this
 * object becomes the adapter's parallax scroll callback. Scroll, load-more and scale-animation
 * events then flow back out through TimelineListLayoutListener. The host must set that listener
 * before any load-more or scale change.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.layout;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.bartoszlipinski.viewpropertyobjectanimator.ViewPropertyObjectAnimator;
import com.google.android.gms.maps.MapView;
import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.timeline.timeline.adapter.TimelineRecyclerViewAdapter;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.HeaderCoverItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.TimelineBaseItem;
import com.evdeto.volo.component.utility.Utility;
import com.evdeto.volo.repository.data.model.VLOLog;

import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;
import lib.amoeba.bootstrap.library.component.recyclerview.SmoothScrollLinearLayoutManager;

public class TimelineListLayout extends BaseRelativeLayout implements TimelineListInterface, TimelineRecyclerViewAdapter.OnParallaxScroll {

    @Bind(R.id.recycler_timeline_list) RecyclerView timelineListRecycler;

    /**
     * Adapter position that is scrolled to when the header passes the title bar.
     */
    private static final int HEADER_ITEM_NEXT_POSITON_WITHIN_RECYCLER = 1;

    private TimelineRecyclerViewAdapter timelineRecyclerViewAdapter;

    private TimelineListLayoutListener listener;

    private boolean isViewMode;
    /**
     * Records which side of the parallax threshold was last seen, so the crossing callbacks fire
     * once per crossing instead of on every scroll event.
     */
    private boolean isParallaxScrollUp = false;

    private boolean isOderChangeMode;

    /**
     * Kept for the parallax threshold and as the top offset when snapping the list.
     */
    private int titlebarHeight;

    /**
     * A quarter of this view's width, set during the first pre-draw setup.
     */
    private int hideThreshold;

    public TimelineListLayout(Context context) {
        super(context);
    }

    public TimelineListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        initTimelineListLayoutLayout();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_timeline_list;
    }

    /**
     * Must run before the first draw of this view, because the pre-draw setup dereferences the
     * adapter. It must also run before every other setter here except the map lifecycle methods.
     */
    @Override public void initTimelineList(Activity activity) {
        timelineRecyclerViewAdapter = new TimelineRecyclerViewAdapter(getContext(), activity);
    }

    @Override public void setTitleBarHeight(int titlebarHeight) {
        this.titlebarHeight = titlebarHeight;
        timelineRecyclerViewAdapter.setTitlebarHeight(titlebarHeight);
    }

    @Override public void setTimelineHeadrCoverItem(HeaderCoverItem timelineHeaderCoverItem) {
        timelineRecyclerViewAdapter.setTimelineHeaderCoverItem(timelineHeaderCoverItem);
    }

    @Override public void setTimelineBaseItemList(List<TimelineBaseItem> timelineBaseItemList) {
        timelineRecyclerViewAdapter.setTimelineBaseItemList(timelineBaseItemList);
    }

    @Override public void onResumeMapView() {
        // The map lifecycle methods do nothing when no adapter exists yet; otherwise each forwards
        // the call to every MapView the adapter reports.
        if (timelineRecyclerViewAdapter != null) {
            for (MapView m : timelineRecyclerViewAdapter.getMapViews()) {
                m.onResume();
            }
        }
    }
    @Override public void onPauseMapView() {
        if (timelineRecyclerViewAdapter != null) {
            for (MapView m : timelineRecyclerViewAdapter.getMapViews()) {
                m.onPause();
            }
        }
    }
    @Override public void onDestroyMapView() {
        if (timelineRecyclerViewAdapter != null) {
            for (MapView m : timelineRecyclerViewAdapter.getMapViews()) {
                m.onDestroy();
            }
        }
    }

    @Override public void onShareContentCellItem(VLOLog.VLOLogType type, int selectedPosition) {
        timelineRecyclerViewAdapter.callShareContentCellItem(type, selectedPosition);
    }

    @Override public void updateLikeCount() {
        // Rebinds every item, not just the one whose like count changed.
        timelineRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override public void changeNormalScale() {
        // The scrollbar is re-enabled at full size; changeSamllScale turns it off while the list
        // is shrunk.
        timelineListRecycler.setVerticalScrollBarEnabled(true);
        ObjectAnimator rotateAnimator = ViewPropertyObjectAnimator
                .animate(timelineListRecycler)
                .scaleX(1)
                .scaleY(1)
                .leftMargin(0)
                .rightMargin(0)
                .topMargin(0)
                .bottomMargin(0)
                .addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Also reached after a cancel, because Android animators call
                        // onAnimationEnd after onAnimationCancel; listener has no null check here.
                        listener.changedScaleNormal();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .get();
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(rotateAnimator);
        // A duration set on the AnimatorSet applies to its child animator, so the transition takes
        // 300 ms.
        animatorSet.setDuration(300);
        animatorSet.start();

    }

    @Override public void changeSamllScale() {
        int height = Utility.getHeightInPx(getContext());
        // Integer math truncates; on a 1080×1920 screen this gives scaleHeight 480 and scaleWidth
        // 270, so margins of −135 px left and right and −240 px top and bottom.
        int scaleHeight = height * 25 / 100;
        int width = Utility.getWidthInPx(getContext());
        int scaleWidth = width * 25 / 100;
        timelineListRecycler.setVerticalScrollBarEnabled(false);
        // Negative margins enlarge the list's layout box by 25% before the 0.8 scale. For a list
        // that fills the screen, its drawn width stays about the screen width, since (1080 + 270)
        // × 0.8 = 1080, while items lay out in the larger box and appear smaller.
        ObjectAnimator rotateAnimator = ViewPropertyObjectAnimator
                .animate(timelineListRecycler)
                .scaleX(0.8f)
                .scaleY(0.8f)
                .leftMargin(-scaleWidth / 2)
                .rightMargin(-scaleWidth / 2)
                .bottomMargin(-scaleHeight / 2)
                .topMargin(-scaleHeight / 2)
                .addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        listener.changedScaleSmall();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .get();
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(rotateAnimator);
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    @Override public void setViewMode(boolean isViewMode) {
        this.isViewMode = isViewMode;
        // The flag is also stored so the pre-draw setup can reapply it if this runs before the
        // list is wired.
        timelineRecyclerViewAdapter.setViewMode(isViewMode);
        timelineRecyclerViewAdapter.notifyDataSetChanged();
    }
    @Override public void setWalkThrough(boolean isWalkThrough) {
        timelineRecyclerViewAdapter.setWalkThrough(isWalkThrough);
    }
    @Override public void setOrderChangeMode(boolean isOderChangeMode, int selectedItemPosition) {
        this.isOderChangeMode = isOderChangeMode;
        timelineRecyclerViewAdapter.setOrderChangeMode(isOderChangeMode, selectedItemPosition);
    }

    @Override public void notifyDataSetChanged() {
        timelineRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override public RecyclerView getRecyclerView() {
        return timelineListRecycler;
    }

    @Override public TimelineRecyclerViewAdapter getRecyclerAdapter() {
        return timelineRecyclerViewAdapter;
    }

    @Override public void onParallaxScroll(float percentage, float offset, View parallax) {
        if (listener != null) {
            // Once the header has scrolled past the title bar, snap the first item below the header under it
            if (titlebarHeight + offset >= Utility.getWidthInPx(getContext())) {
                // Fires once when the offset first reaches the threshold; for example,
                // titlebarHeight 150 on a 1080 px wide screen triggers at offset 930.
                if (!isParallaxScrollUp) {
                    listener.changeParallaxScrollDown();
                    SmoothScrollLinearLayoutManager linearLayoutManager = (SmoothScrollLinearLayoutManager) timelineListRecycler.getLayoutManager();
                    // Places the item at that position titlebarHeight pixels from the list's top,
                    // just below the title bar.
                    linearLayoutManager.scrollToPositionWithOffset(HEADER_ITEM_NEXT_POSITON_WITHIN_RECYCLER, titlebarHeight);
                    isParallaxScrollUp = true;
                }
            } else {
                // Reset only after the offset drops back below the threshold, so the next crossing
                // snaps again.
                if (isParallaxScrollUp) {
                    listener.changeParallaxScrollUp();
                    isParallaxScrollUp = false;
                }
            }

            // Raw scroll values are forwarded on every call, whatever the threshold state.
            listener.onParallaxScroll(percentage, offset, parallax);
        }
    }

    @Override public void onLoadMore() {
        // No null check here: a load-more before the listener is set throws.
        listener.onLoadMore();
    }

    public void setTimelineListLayoutLayoutListener(TimelineListLayoutListener listener) {
        this.listener = listener;
    }
    public interface TimelineListLayoutListener {
        void onParallaxScroll(float percentage, float offset, View parallax);
        void onLoadMore();

        void changedScaleNormal();
        void changedScaleSmall();

        void changeParallaxScrollDown();
        void changeParallaxScrollUp();
    }


    /**
     * One-shot setup run at the first pre-draw, once the RecyclerView has been measured.
     */
    private void initTimelineListLayoutLayout() {

        ViewTreeObserver vto = timelineListRecycler.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed first so this setup runs only once; otherwise later frames would add
                // another divider and replace the layout manager each time.
                timelineListRecycler.getViewTreeObserver().removeOnPreDrawListener(this);
                final int timelineListRecyclerHeight = timelineListRecycler.getMeasuredHeight();

                timelineRecyclerViewAdapter.setOnParallaxScroll(TimelineListLayout.this);
                timelineRecyclerViewAdapter.setViewMode(isViewMode);
                // The measured height is only known after layout, which is why this setup waits
                // for pre-draw.
                timelineRecyclerViewAdapter.setTimelineListRecyclerHeight(timelineListRecyclerHeight);

                SmoothScrollLinearLayoutManager layoutManager = new SmoothScrollLinearLayoutManager(getContext(), SmoothScrollLinearLayoutManager.VERTICAL, false);
                timelineListRecycler.setLayoutManager(layoutManager);
                timelineListRecycler.setHasFixedSize(false);

                timelineListRecycler.addItemDecoration(new DividerItemDecoration(getContext()));

                LayoutInflater inflater = LayoutInflater.from(getContext());
                // Inflated with the RecyclerView as parent for its layout params but not attached
                // to it; the adapter then receives it as the parallax header.
                View header = inflater.inflate(R.layout.item_timeline_header_cover, timelineListRecycler, false);
                timelineRecyclerViewAdapter.setParallaxHeader(header, timelineListRecycler);

                hideThreshold = getWidth() / 4;

                // The adapter is attached last, after the height, header and callback are set, so
                // its first bind sees them.
                timelineListRecycler.setAdapter(timelineRecyclerViewAdapter);

                // Returning true lets this frame go on to draw.
                return true;
            }
        });
    }

    private void setMargin(int topMargin, int bottomMargin) {
        // The cast assumes the RecyclerView's parent is a RelativeLayout.
        RelativeLayout.LayoutParams pramas = (RelativeLayout.LayoutParams) timelineListRecycler.getLayoutParams();
        pramas.topMargin = topMargin;
        pramas.bottomMargin = bottomMargin;
        timelineListRecycler.setLayoutParams(pramas);
    }

    /**
     * Draws a line along the bottom edge of each visible child, spanning the list's width inside
     * its padding.
     */
    public class DividerItemDecoration extends RecyclerView.ItemDecoration {

        private Drawable mDivider;

        public DividerItemDecoration(Context context) {
            mDivider = Utility.getDrawable(context, R.drawable.selector_line_divider);
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // onDrawOver paints after the children, so the divider appears on top of item content.
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // Starts below the child's bottom margin; for example, bottom 400 with margin 8
                // and a 2 px divider gives top 408 and bottom 410.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + mDivider.getIntrinsicHeight();

                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }
}
