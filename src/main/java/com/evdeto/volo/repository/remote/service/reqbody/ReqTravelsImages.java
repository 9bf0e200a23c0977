/*
 * Wraps one status string given to the constructor.
 */
package com.evdeto.volo.repository.remote.service.reqbody;

import lombok.Data;

@Data
public class ReqTravelsImages {

    public String status;

    ////////////////////////////////
    // Default
    ////////////////////////////////

    public ReqTravelsImages(String status) {
        this.status = status;
    }

    ////////////////////////////////
    // Public
    ////////////////////////////////

    public String getStatus() {
        // Because this getter is written by hand, Lombok @Data does not generate its own
        // getStatus.
        return status;
    }
}
