/*
 * Bundles three strings (cell, version and device token), all set by the constructor; Lombok @Data
 * adds accessors and equality.
 */
package com.evdeto.volo.repository.remote.service.reqbody;

import lombok.Data;

@Data
public class ReqMeTravelsTimelineSyncImage {

    private String cell;
    private String version;
    private String deviceToken;

    public ReqMeTravelsTimelineSyncImage(String cell, String version, String deviceToken) {
        this.cell = cell;
        this.version = version;
        this.deviceToken = deviceToken;
    }
}
