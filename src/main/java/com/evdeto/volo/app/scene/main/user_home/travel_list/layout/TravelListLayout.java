/*
 * Hosts the user's travel list: a RecyclerView with a parallax header inside a swipe-refresh
 * container, plus an empty-state layout. Callers push data through TravelListInterface, and the
 * layout forwards it to the TravelRecyclerViewAdapter created in onFinishInflate. Parallax
 * scrolling and pull-to-refresh go out through TravelListLayoutListener. Each new list clears the
 * refresh spinner a second later.
 */
package com.evdeto.volo.app.scene.main.user_home.travel_list.layout;

import android.content.Context;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.main.user_home.travel_list.adapter.TravelRecyclerViewAdapter;
import com.evdeto.volo.app.scene.main.user_home.travel_list.item.HeaderItem;
import com.evdeto.volo.app.scene.main.user_home.travel_list.item.TravelBaseItem;

import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;

public class TravelListLayout extends BaseRelativeLayout
        implements TravelListInterface
        , TravelRecyclerViewAdapter.OnParallaxScroll
        , SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.slayout_swipe_refresh) com.evdeto.volo.component.layout.swiperefresh.SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recycler_travel_list) RecyclerView travelListRecycler;
    @Bind(R.id.llayout_travel_list_empty) LinearLayout travelListEmptyLayout;
    private TravelRecyclerViewAdapter travelRecyclerViewAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Receives parallax and load-more events. It stays null until setTravelListLayoutListener is
     * called.
     */
    private TravelListLayoutListener listener;

    public interface TravelListLayoutListener {
        void onParallaxScroll(float percentage, float offset, View parallax);
        void checkLoadMore();
    }

    public TravelListLayout(Context context) {
        super(context);
    }

    public TravelListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setTouchscreenBlocksFocus(boolean touchscreenBlocksFocus) {
        super.setTouchscreenBlocksFocus(touchscreenBlocksFocus);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Creates the adapter that setHeaderCorverItem and setTravelItemList write to, so those
        // calls are only valid after inflation.
        initRecyclerViewAdapter();

        swipeRefreshLayout.setOnRefreshListener(this);

        swipeRefreshLayout.setEnabled(true);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_travel_list;
    }

    @Override
    public void setHeaderCorverItem(HeaderItem headerItem) {
        travelRecyclerViewAdapter.setHeaderCoverItem(headerItem);
    }

    @Override
    public void setTravelItemList(List<TravelBaseItem> travelItemList) {

        // A list of exactly one item shows the empty layout. transformWithSection produces that
        // size when there are no travels, because it always adds a header row.
        if (travelItemList.size() == 1) {
            travelListEmptyLayout.setVisibility(VISIBLE);
        } else {
            travelListEmptyLayout.setVisibility(GONE);
        }

        travelRecyclerViewAdapter.setTravelBaseItemList(travelItemList);
        // Delivering a list ends any running refresh after the delay in finishLoadMore.
        finishLoadMore();
    }

    @Override
    public void setScrollToPositionTop() {
        travelListRecycler.scrollToPosition(0);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        travelListRecycler.smoothScrollToPosition(position);
    }

    @Override
    public void onParallaxScroll(float percentage, float offset, View parallax) {
        if (listener != null) {
            listener.onParallaxScroll(percentage, offset, parallax);
        }
    }

    @Override
    public void onScrolledToBottom() {

    }

    @Override
    public void onRefresh() {
        // The listener is called without a null check, so it must be set before the user can pull
        // to refresh.
        listener.checkLoadMore();
    }

    public void setTravelListLayoutListener(TravelListLayoutListener listener) {
        this.listener = listener;
    }

    /*
     *
     * INNER Logic
     *
     */

    private void initRecyclerViewAdapter() {
        travelRecyclerViewAdapter = new TravelRecyclerViewAdapter(getContext());
        travelRecyclerViewAdapter.setOnParallaxScroll(this);

        layoutManager = new LinearLayoutManager(getContext());
        travelListRecycler.setLayoutManager(layoutManager);
        travelListRecycler.setHasFixedSize(true);


        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // attachToRoot is false, so the header is not added to the recycler directly; it is handed
        // to the adapter instead.
        View headerView = layoutInflater.inflate(R.layout.item_user_home_header, travelListRecycler, false);

        travelRecyclerViewAdapter.setParallaxHeader(headerView, travelListRecycler);

        travelListRecycler.setAdapter(travelRecyclerViewAdapter);
    }

    private void checkLoadMore() {
        // Skips the request while a refresh is already showing, so repeated triggers start only
        // one load.
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
            listener.checkLoadMore();
        }
    }

    private void finishLoadMore() {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the UI thread. The spinner clears 1000 ms later.
        Handler handler = new Handler();

        handler.postDelayed(() -> swipeRefreshLayout.setRefreshing(false), 1000);
    }
}
