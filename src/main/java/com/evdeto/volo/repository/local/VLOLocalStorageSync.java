/*
 * Declares local storage operations for syncing a travel's timeline. They load unsynced insert,
 * update and delete diffs as the diff models from the timeline package, merge server and local
 * LogEntity lists, and record sync versions and synced cell ids.
 */
package com.evdeto.volo.repository.local;

import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.helper.sync.timeline.VLODeleteDiffFromLocal;
import com.evdeto.volo.repository.helper.sync.timeline.VLOInsertDiffFromLocal;
import com.evdeto.volo.repository.helper.sync.timeline.VLOSync;
import com.evdeto.volo.repository.remote.entity.common.LogEntity;

import java.util.List;
import java.util.Map;

public interface VLOLocalStorageSync {

    VLOSync getSyncTravelId(String travelId);
    List<String> loadUnSyncedUpdatedTimelineDiff(VLOTravel travel);
    VLODeleteDiffFromLocal loadUnSyncedDeletedDiff(VLOTravel travel);
    VLOInsertDiffFromLocal loadUnSyncedTimelineDiff(VLOTravel travel);

    /**
     * This method returns an untyped map and the two below return untyped lists, so callers must
     * cast each value to the type they expect.
     */
    Map<String, Object> syncServerInsertDiff(List<LogEntity> serverLogList, List<LogEntity> localLogList);
    List<Object> insertTimelineSyncDiff(List<LogEntity> localLogList);
    List<Object> deleteTimelineSyncDiff(List<LogEntity> localLogList);

    boolean setSyncTableWithTravelId(String travelId, int version);
    boolean updateTimelineSyncUpdateWork(String travelId);
    boolean updateTimelineSynced(List<String> cellIds);

    boolean resetDeletedHistoryInTravel(VLOTravel travel, List<String> cellIds);

    boolean setSyncTable(VLOSync sync);
}
