/*
 * Custom layout that shows activity items in a vertical RecyclerView with a progress indicator,
 * acting as the view behind ActivityListInterface. Its caller must call initActivityListAdapter
 * before rendering or notifying. It must also register an ActivityListLayoutListener before any
 * item click or load-more request arrives, because the view holders' callbacks are passed straight
 * on to it.
 */
package com.evdeto.volo.app.scene.main.notification.activity.layout;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import butterknife.Bind;

import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.main.notification.activity.holder.ActivityItemViewHolder;
import com.evdeto.volo.app.scene.main.notification.activity.item.ActivityItem;
import com.evdeto.volo.component.layout.progress.ProgressBarLayout;

import java.util.ArrayList;
import java.util.Collections;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;
import lib.amoeba.bootstrap.library.component.helper.SmartRecyclerAdapter;

public class ActivityListLayout extends BaseRelativeLayout implements ActivityListInterface,
        ActivityItemViewHolder.ActivityListener {

    @Bind(R.id.rv_activity_list)
    RecyclerView activityListPager;
    @Bind(R.id.clayout_progress_bar)
    ProgressBarLayout progressIndicator;

    /**
     * Created only in initActivityListAdapter; notifyDataSetChanged dereferences it, so calling
     * that first throws NullPointerException.
     */
    private SmartRecyclerAdapter activityItemAdapter;
    private LinearLayoutManager inspirationActivityManager;

    private ActivityListLayoutListener mListener;

    public ActivityListLayout(Context context) {
        super(context);
    }

    public ActivityListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_activity_list;
    }

    public void showLoading() {
        progressIndicator.show();
    }

    public void hideLoading() {
        progressIndicator.hide();
    }

    @Override
    public void initActivityListAdapter() {
        // Starts empty and passes this layout as the holders' listener, which is how clicks and
        // load-more requests reach the forwarding methods below.
        activityItemAdapter = new SmartRecyclerAdapter(getContext(), ActivityItemViewHolder.class, Collections.emptyList(), this);
        inspirationActivityManager = new LinearLayoutManager(getContext());
        activityListPager.setAdapter(activityItemAdapter);
        // Declares that adapter changes do not alter the RecyclerView's own size, so it can skip
        // laying itself out again.
        activityListPager.setHasFixedSize(true);
        activityListPager.setLayoutManager(inspirationActivityManager);
    }

    @Override
    public void renderActivityList(ArrayList<ActivityItem> activityItemList) {
        // 로딩중일때 데이터 전송이 올경우 프로그레스바를 닫아줌
        hideLoading();

        // Before the adapter is set, getAdapter returns null and the instanceof test fails, so
        // items passed too early are dropped silently.
        if (activityListPager.getAdapter() instanceof SmartRecyclerAdapter) {
            ((SmartRecyclerAdapter) activityListPager.getAdapter()).setItems(activityItemList);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        activityItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityItemClicked(String id, String action) {
        // mListener is null until setActivityListLayoutListener runs, and this call would then
        // throw.
        mListener.onActivityItemClicked(id, action);
    }

    @Override
    public void onLoadMore() {
        mListener.onLoadMore();
    }

    public void setActivityListLayoutListener(ActivityListLayoutListener listener) {
        this.mListener = listener;
    }

    public interface ActivityListLayoutListener {
        void onActivityItemClicked(String id, String action);

        void onLoadMore();
    }
}
