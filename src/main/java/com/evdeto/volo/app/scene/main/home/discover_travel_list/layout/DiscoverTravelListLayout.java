/*
 * Shows the discover travel list in a vertical RecyclerView with an empty-state panel, and asks
 * for more pages as the user scrolls. After inflation it creates the adapter and a
 * LinearLayoutManager. Once the end of the list comes into view, the scroll listener appends a
 * null placeholder item and calls DiscoverTravelListLayoutListener.onLoadMore.
 * setDiscoverTravelItemListNextPage then removes that placeholder and hands the new items to the
 * adapter, while setLeftPage(true) stops further requests. isLoadPage is the shared flag that
 * allows only one page request at a time.
 */
package com.evdeto.volo.app.scene.main.home.discover_travel_list.layout;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.main.home.discover_travel_list.adapter.DiscoverTravelItemViewAdapter;
import com.evdeto.volo.app.scene.main.home.discover_travel_list.item.DiscoverTravelItem;

import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;

public class DiscoverTravelListLayout extends BaseRelativeLayout implements DiscoverTravelListInterface {

    /******************************************************
     *
     * layout field
     *
     ******************************************************/

    @Bind(R.id.llayout_list_empty)                  LinearLayout listEmptyLayout;
    /**
     * Both bound fields are package-private so the view binder can assign them.
     */
    @Bind(R.id.recycler_discover_travel_list)       RecyclerView discoverTravelListRecycler;


    /******************************************************
     *
     * local field
     *
     ******************************************************/

    // RecyclerView
    private DiscoverTravelItemViewAdapter discoverTravelItemViewAdapter;

    // layoutManager
    private LinearLayoutManager layoutManager;

    // load more 에 사용되는 변수
    private int visibleThreshold = 1;
    /**
     * Refreshed from the layout manager on every scroll event; only the scroll listener reads
     * them.
     */
    private int lastVisibleItem, totalItemCount;
    /**
     * True from the moment a page request starts until the next list is applied. While it is true,
     * scrolling starts no new request.
     */
    private boolean isLoadPage;

    /**
     * While true, scrolling never triggers onLoadMore.
     */
    private boolean isLeftPage;

    private DiscoverTravelListLayoutListener listener;


    /******************************************************
     *
     * constructor
     *
     ******************************************************/

    public DiscoverTravelListLayout(Context context) {
        super(context);
    }

    public DiscoverTravelListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /******************************************************
     *
     * init
     *
     ******************************************************/

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Needs discoverTravelListRecycler, so it runs only after super.onFinishInflate() has
        // returned.
        initRecyclerViewAdapter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_discover_travel_list;
    }


    /******************************************************
     *
     * interface
     *
     ******************************************************/

    // 디스커버 화면 - 여행 리스트 초기 리스트 셋팅
    @Override
    public void setDiscoverTravelItemList(List<DiscoverTravelItem> discoverTravelItemList) {
        // Clearing the flag lets the scroll listener request the next page again.
        discoverTravelItemViewAdapter.setDiscoverTravelItemList(discoverTravelItemList); // 데이터 적용
        isLoadPage = false;
    }

    @Override
    public void setDiscoverTravelItemListNextPage(List<DiscoverTravelItem> discoverTravelItemList) {
        // Removes the last adapter entry, which is the null placeholder added when the load was
        // requested, before the new page is applied.
        discoverTravelItemViewAdapter.removeLastOfIndexDiscoverTravelItemList(); // 마지막 아이템 제거 후 데이터 적용
        setDiscoverTravelItemList(discoverTravelItemList);
    }

    // 디스커버 화면 - 다음 페이지 로드 차단 여부
    @Override
    public void setLeftPage(boolean isLeftPage) {
        this.isLeftPage = isLeftPage;
    }

    // 디스커버 화면 - RecyclerView 데이터 변경
    @Override
    public void notifyDataSetChanged(int position) {
        // Rebinds only the item at position, not the whole list as the method name suggests.
        discoverTravelItemViewAdapter.notifyItemChanged(position);
    }

    // 디스커버 화면 - 리스트 아이템 없는 경우
    @Override
    public void showListEmpty() {
        listEmptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideListEmpty() {
        listEmptyLayout.setVisibility(View.GONE);
    }


    /******************************************************
     *
     * normal method
     *
     ******************************************************/

    public void setDiscoverTravelListLayoutListener(DiscoverTravelListLayoutListener listener) {
        this.listener = listener;
    }


    /******************************************************
     *
     * private method
     *
     ******************************************************/

    private void initRecyclerViewAdapter() {

        discoverTravelItemViewAdapter = new DiscoverTravelItemViewAdapter(getContext());

        layoutManager = new LinearLayoutManager(getContext());

        discoverTravelListRecycler.setLayoutManager(layoutManager);
        // Tells RecyclerView that its own size does not depend on the adapter's contents, so item
        // changes need no full relayout.
        discoverTravelListRecycler.setHasFixedSize(true);

        discoverTravelListRecycler.setAdapter(discoverTravelItemViewAdapter);

        // Scroll Listener
        discoverTravelListRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                // Yes 그다음 page 가 존재하고, 현재 데이터 호출이 끝났을 때, Api call
                // No 데이터 호출하지 않음
                if (!isLoadPage && (totalItemCount <= lastVisibleItem + visibleThreshold) && !isLeftPage) {
                    if (listener != null) {
                        // A null entry is appended as the last row while the page loads;
                        // setDiscoverTravelItemListNextPage removes it again.
                        discoverTravelItemViewAdapter.addDiscoverTravelItemList(null);
                        listener.onLoadMore();
                    }
                    // Set even when no listener is registered, so scrolling triggers nothing until
                    // setDiscoverTravelItemList clears it.
                    isLoadPage = true;
                }

            }

        });
    }

    /******************************************************
     *
     * interface define
     *
     ******************************************************/

    public static interface DiscoverTravelListLayoutListener {
        /**
         * Called once per load. No second call happens until a list is applied through
         * setDiscoverTravelItemList or setDiscoverTravelItemListNextPage.
         */
        void onLoadMore();
    }
}
