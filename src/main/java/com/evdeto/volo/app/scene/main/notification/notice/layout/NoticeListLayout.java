/*
 * Hosts the notice list, a RecyclerView driven by a SmartRecyclerAdapter that builds
 * NoticeItemViewHolder rows and reports clicks back to this layout, which forwards them to an
 * outside listener. Callers must run initNoticeListAdapter before renderNoticeList or
 * notifyDataSetChanged, since the adapter is created there, and must set the listener before any
 * row is clicked.
 */
package com.evdeto.volo.app.scene.main.notification.notice.layout;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import butterknife.Bind;

import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.main.notification.notice.holder.NoticeItemViewHolder;
import com.evdeto.volo.app.scene.main.notification.notice.item.NoticeItem;

import java.util.ArrayList;
import java.util.Collections;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;
import lib.amoeba.bootstrap.library.component.helper.SmartRecyclerAdapter;

public class NoticeListLayout extends BaseRelativeLayout implements NoticeListInterface, NoticeItemViewHolder.NoticeItemListener {

    @Bind(R.id.rv_notice_list) RecyclerView noticeListPager;
    private SmartRecyclerAdapter noticeItemAdapter;
    private LinearLayoutManager inspirationNoticeManager;
    private NoticeListLayoutListener listener;

    public NoticeListLayout(Context context) {
        super(context);
    }

    public NoticeListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_notice_list;
    }

    @Override
    public void initNoticeListAdapter(){
        // The adapter starts with an empty list and takes this layout as the row click listener,
        // so rows call onNoticeItemClicked here.
        noticeItemAdapter = new SmartRecyclerAdapter(getContext(), NoticeItemViewHolder.class, Collections.emptyList(), this);
        inspirationNoticeManager = new LinearLayoutManager(getContext());

        noticeListPager.setAdapter(noticeItemAdapter);
        noticeListPager.setHasFixedSize(true);
        noticeListPager.setLayoutManager(inspirationNoticeManager);
    }

    @Override
    public void renderNoticeList(ArrayList<NoticeItem> noticeItemList){
        // Before initNoticeListAdapter the RecyclerView has no adapter, so this check fails and
        // the list is dropped without notice.
        if(noticeListPager.getAdapter() instanceof SmartRecyclerAdapter){
            ((SmartRecyclerAdapter) noticeListPager.getAdapter()).setItems(noticeItemList);
        }
    }

    @Override
    public void notifyDataSetChanged(){
        // Uses the field rather than the RecyclerView's adapter, so calling this before
        // initNoticeListAdapter throws a NullPointerException.
        noticeItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNoticeItemClicked(String noticeId){
        listener.onNoticeItemClicked(noticeId);
    }

    public void setNoticeListLayoutListener(NoticeListLayoutListener listener) {
        this.listener = listener;
    }

    public interface NoticeListLayoutListener {
        void onNoticeItemClicked(String noticeId);
    }
}
