/*
 * Operations a host screen uses to drive the timeline list: creating its adapter, feeding the
 * header and items, forwarding map lifecycle events, switching scale and editing modes, and
 * reaching the RecyclerView and its adapter.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.layout;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.evdeto.volo.app.scene.common.timeline.timeline.adapter.TimelineRecyclerViewAdapter;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.HeaderCoverItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.TimelineBaseItem;
import com.evdeto.volo.repository.data.model.VLOLog;

import java.util.List;

public interface TimelineListInterface {

    /**
     * In TimelineListLayout this creates the adapter that most other methods use without a null
     * check, so it must be called first.
     */
    void initTimelineList(Activity activity);
    void setTitleBarHeight(int titlebarHeight);
    void setTimelineHeadrCoverItem(HeaderCoverItem timelineHeaderCoverItem);
    void setTimelineBaseItemList(List<TimelineBaseItem> timelineBaseItemList);

    void onResumeMapView();
    void onPauseMapView();
    void onDestroyMapView();

    void onShareContentCellItem(VLOLog.VLOLogType type, int selectedPosition);
    void updateLikeCount();

    void changeNormalScale();
    void changeSamllScale();

    void setViewMode(boolean isViewMode);
    void setWalkThrough(boolean isWalkThrough);
    void setOrderChangeMode(boolean isOderChangeMode, int selectedItemPosition);

    void notifyDataSetChanged();

    RecyclerView getRecyclerView();
    TimelineRecyclerViewAdapter getRecyclerAdapter();
}
