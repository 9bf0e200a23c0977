/*
 * Copies a VLOTravel into a flat value object, turning its dates into whole seconds and pairing it
 * with a device token passed in separately.
 */
package com.evdeto.volo.repository.remote.service.reqbody;

import com.evdeto.volo.repository.data.extra.VLODate;
import com.evdeto.volo.repository.data.model.VLOTravel;

import java.util.ArrayList;

import lombok.Data;

@Data
public class ReqMeTravelsPut {

    private String title;
    private long startDate;
    private long endDate;
    private String hasDate;
    private ArrayList<String> tags;
    private String deviceToken;

    public ReqMeTravelsPut(VLOTravel travel, String onesignalPlayerId) {
        this.title = travel.title;
        // getMillis gives milliseconds; integer division by 1000 truncates, so 1500 ms becomes 1.
        this.startDate = VLODate.getMillis(travel.startDate) / 1000;
        // A null end date is stored as 0 instead of being left null.
        this.endDate = (travel.endDate != null) ? VLODate.getMillis(travel.endDate) / 1000 : 0;
        this.hasDate = String.valueOf(travel.hasDate);
        // The same list reference is stored, so later changes to travel.tags show up here.
        this.tags = travel.tags;
        this.deviceToken = onesignalPlayerId;
    }
}
