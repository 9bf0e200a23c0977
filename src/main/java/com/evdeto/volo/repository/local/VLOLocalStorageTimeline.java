/*
 * Declares local storage for the VLOLog timeline cells within a travel. Cells can be loaded from a
 * start id, by travel and cell id, or as photo-type cells, and then inserted, updated or removed.
 */
package com.evdeto.volo.repository.local;

import com.evdeto.volo.repository.data.model.VLOLog;
import com.evdeto.volo.repository.data.model.VLOPhotoLog;
import com.evdeto.volo.repository.data.model.VLOTravel;

import java.util.List;

public interface VLOLocalStorageTimeline {

    // Timeline
    List<VLOLog> loadTimelineCellsIn(VLOTravel travel, String startId);
    VLOLog loadTimelineCellIn(String travelId, String cellId);
    List<VLOLog> loadSyncedPhotoTypeCellsIn(VLOTravel travel);

    /**
     * Takes an insertOrUpdate flag alongside the cell, as updateTravel does for travels.
     */
    boolean updateTimelineCell(VLOLog log, boolean insertOrUpdate);
    boolean updateLikeInfoWithTimelineCell(VLOLog log);
    boolean updateFromAddPhotoTimelineCell(VLOPhotoLog photoLog);
    boolean updateFromPhotoInfoChangeTimelineCell(VLOPhotoLog photoLog);

    boolean insertTimelineCell(VLOLog log);

    boolean removeTimelineCell(VLOLog log);
    boolean removeTimelineCellForUserInteraction(VLOLog log);
}
