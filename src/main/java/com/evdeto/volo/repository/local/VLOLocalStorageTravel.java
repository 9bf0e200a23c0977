/*
 * Declares local travel storage: loading all travels as a list or as a map, and a lookup by server
 * id. It also covers per-travel queries for nations and the last day, a per-user travel count, and
 * insert, update, sync-flag and remove operations.
 */
package com.evdeto.volo.repository.local;

import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOUser;

import java.util.List;
import java.util.Map;

public interface VLOLocalStorageTravel {

    // Travel
    Map<String, VLOTravel> loadTravelListByMap();
    List<VLOTravel> loadTravels();

    VLOTravel loadTravelWithServerId(String travelId);

    List<String> nationListFromTravelId(String travelId);
    int lastDayOfTravel(VLOTravel travel);
    int countOfTravelsWithUser(VLOUser user);
    boolean insertTravel(VLOTravel travel);
    boolean updateTravel(VLOTravel travel, boolean insertOrUpdate);
    boolean updateTravelToSync(boolean isSynced, String travelId);
    boolean removeTravel(String travelId);
}
