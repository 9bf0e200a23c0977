/*
 * Shows the discover feed as a two-column staggered grid and asks for the next page as the user
 * scrolls near its end. onFinishInflate builds the adapter, grid manager, spacing decoration and
 * scroll listener once; the public setters then pass data and listeners on to the adapter.
 * isLoadPage gates paging: the scroll listener sets it after a load-more request, and
 * setInspirationTravelItemList, setInspirationTravelItemListNextPage and addRecommendTravelList
 * clear it, so no further request is made until one of them runs. No request is made while
 * isLeftPage is set or the adapter reports no travel items.
 */
package com.evdeto.volo.app.scene.main.home.discover.layout;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import butterknife.Bind;

import com.evdeto.volo.R;
import com.evdeto.volo.adapters.viewItems.DiscoverItem;
import com.evdeto.volo.adapters.viewItems.TravelItem;
import com.evdeto.volo.app.scene.main.home.discover.adapter.InspirationTravelItemViewAdapter;
import com.evdeto.volo.repository.data.extra.VLOLogger;
import com.evdeto.volo.repository.data.extra.VLOUtility;

import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;

public class InspirationTravelListLayout extends BaseRelativeLayout implements InspirationTravelListInterface {

    public interface InspirationTravelListLayoutListener {
        void onLoadMore();
    }

    /****************************************************************************
     *
     *  Field
     *
     */

    private boolean ins;
    private boolean isLeftPage;
    private List<DiscoverItem> discoverList;
    private List<TravelItem> recommendTravelList;
    /**
     * Kept so the adapter receives the listener whichever comes first: the setter or
     * initRecyclerViewAdapter, which reads this field.
     */
    private BannerPagerLayout.BannerPagerLayoutListener bannerListener;
    private InspirationLayout.InspirationLayoutListener inspirationLayoutListener;

    private int totalItemCount;
    private int lastVisibleItem;
    /**
     * A load-more fires once the last visible position is within this distance of the item count:
     * with 20 items it fires when position 19 is visible, since 20 <= 19 + 1.
     */
    private int visibleThreshold = 1;
    /**
     * True from a load-more request until a data setter that clears it runs.
     */
    private boolean isLoadPage;

    private InspirationTravelItemViewAdapter inspirationTravelItemListAdapter;
    private StaggeredGridLayoutManager glayoutManager;

    /****************************************************************************
     *
     *  Listener
     *
     */

    private InspirationTravelListLayoutListener listener;

    /****************************************************************************
     *
     *  Bind Views
     *
     */

    @Bind(R.id.recycler_inspiration_travel)     RecyclerView inspirationTravelRecycler;

    /****************************************************************************
     *
     *  Constructor
     *
     */

    public InspirationTravelListLayout(Context context) {
        super(context);
    }

    public InspirationTravelListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isLeft() {
        return isLeftPage;
    }

    /****************************************************************************
     *
     *  Life Cycle
     *
     */

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Builds the grid as soon as the view is inflated; listeners set later are forwarded by
        // their setters.
        initRecyclerViewAdapter();
    }


    /****************************************************************************
     *
     *  Override
     *
     */

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_discover_inspiration_travel;
    }

    @Override
    public RecyclerView getInspirationTravelRecyclerView() {
        return inspirationTravelRecycler;
    }

    @Override
    public void setInspirationTravelItemList(List<DiscoverItem> inspirationTravelItemList) {
        inspirationTravelItemListAdapter.setInspirationTravelItemList(inspirationTravelItemList);
        isLoadPage = false;
    }

    @Override
    public void setInspirationTravelItemListNextPage(List<DiscoverItem> inspirationTravelItemList) {
        inspirationTravelItemListAdapter.setInspirationTravelItemListNextPage(inspirationTravelItemList);
        isLoadPage = false;
    }

    /**
     * Appends through the same adapter call as addDiscoverList, but also clears isLoadPage so the
     * next load-more can fire.
     */
    public void addRecommendTravelList(List<DiscoverItem> travelList) {
        inspirationTravelItemListAdapter.addListRecommendedTravel(travelList);
        isLoadPage = false;
    }
    public void setDiscoverList(List<DiscoverItem> discoverList) {
        // Replaces the adapter's list without touching isLoadPage.
        inspirationTravelItemListAdapter.setListRecommendedTravel(discoverList);
    }

    public void addDiscoverList(List<DiscoverItem> discoverList) {
        inspirationTravelItemListAdapter.addListRecommendedTravel(discoverList);
    }

    @Override
    public void setLeftPage(boolean left) {
        isLeftPage = left;
    }

    @Override
    public void notifyDataSetChanged(int position) {
        // Refreshes only the item at position, not the whole list.
        inspirationTravelItemListAdapter.notifyItemChanged(position);
    }

    public void setBannerPagerLayoutListener(BannerPagerLayout.BannerPagerLayoutListener bannerPagerListener) {
        this.bannerListener = bannerPagerListener;

        if(inspirationTravelItemListAdapter != null) {
            inspirationTravelItemListAdapter.setBannerPagerLayoutListener(bannerPagerListener);
        }
    }

    public void setInspirationLayoutListener(InspirationLayout.InspirationLayoutListener inspirationListener) {
        this.inspirationLayoutListener = inspirationListener;

        if(inspirationTravelItemListAdapter != null) {
            inspirationTravelItemListAdapter.setInspirationLayoutListener(inspirationListener);
        }
    }

    public void setInspirationTravelListLayoutListener(InspirationTravelListLayoutListener listener) {
        this.listener = listener;
    }

    /****************************************************************************
     *
     *  Util - inspiration travel list recycler view
     *
     */

    private void initRecyclerViewAdapter() {

        inspirationTravelItemListAdapter = new InspirationTravelItemViewAdapter(getContext(), bannerListener, inspirationLayoutListener);

        // Two vertical columns; the spacing decoration below is given the same span count.
        glayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        inspirationTravelRecycler.setHasFixedSize(true);
        inspirationTravelRecycler.setLayoutManager(glayoutManager);
        inspirationTravelRecycler.setAdapter(inspirationTravelItemListAdapter);

        // 12 dp gaps between cards and along the outer edges, since includeEdge is true.
        inspirationTravelRecycler.addItemDecoration(new GridSpacingItemDecoration(2, VLOUtility.dp2px(12), true));

        inspirationTravelRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Passing null makes the manager allocate a new array holding one last-visible
                // position per span.
                int[] lastVisibleItemPositions = glayoutManager.findLastVisibleItemPositions(null);
                int lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions);

                totalItemCount = glayoutManager.getItemCount();
                lastVisibleItem = lastVisibleItemPosition;
                // The threshold check is repeated on every scroll event; isLoadPage keeps it from
                // firing again while a page is pending.
                if (!isLoadPage && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    // On the left page, or when the adapter has no travel items, nothing is
                    // requested and isLoadPage stays false, so the check runs again on the next
                    // scroll.
                    if(!isLeftPage && !inspirationTravelItemListAdapter.isEmptyTravel()) {
                        if (listener != null) {
                            VLOLogger.d("hatti.list.discover", "@load more");
                            listener.onLoadMore();
                        }
                        // Set even when no listener is attached, so paging stays blocked until a
                        // data setter clears it.
                        isLoadPage = true;
                    }

                }
            }
        });
    }

    /**
     * Returns the largest position across spans: for {7, 9} it returns 9, and for an empty array
     * it returns 0.
     */
    private int getLastVisibleItem(int[] lastVisibleItemPositions) {
        int maxSize =0;
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i];
            }
            else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i];
            }
        }
        return maxSize;
    }

    /****************************************************************************
     *
     *  Util
     *
     */

    public void stopBanner() {
        inspirationTravelItemListAdapter.stopBanner();
    }

    public void startBanner() {
        inspirationTravelItemListAdapter.startBanner();
    }

    public void smoothScrollToPosition(int position) {
        inspirationTravelRecycler.smoothScrollToPosition(position);
    }

    /**
     * Adds gaps around the normal cells of a staggered grid and leaves full-span cells without any
     * offset.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // The cast holds only under a StaggeredGridLayoutManager, which
            // initRecyclerViewAdapter installs.
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            int spanIndex = params.getSpanIndex();

            if (params.isFullSpan()) {
                outRect.set(0,0,0,0);
            } else {
                // When includeEdge is false, non-full-span cells get no offsets at all.
                if (includeEdge) {
                    // With spacing 12 and 2 spans, the left column gets left 12 and right 6, and
                    // the right column gets left 6 and right 12, so the middle gap also totals 12.
                    if(spanIndex == 0) {
                        outRect.left = spacing;
                        outRect.right = spacing / spanCount;
                    } else {
                        outRect.left = spacing / spanCount;
                        outRect.right = spacing;
                    }

                    // With two spans, only adapter positions 0 and 1 get a top gap; later cells
                    // are spaced by the bottom gap of the cell above them.
                    if (position < spanCount) { // top edge
                        outRect.top = spacing;
                    }
                    outRect.bottom = spacing; // item bottom
                }
            }

        }
    }
}
