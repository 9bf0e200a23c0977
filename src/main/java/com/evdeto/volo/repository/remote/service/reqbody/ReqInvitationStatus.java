/*
 * Holds one integer status; Lombok @Data generates its accessors and equality.
 */
package com.evdeto.volo.repository.remote.service.reqbody;

import lombok.Data;

@Data
public class ReqInvitationStatus {

    public int status;

    public ReqInvitationStatus(int status) {
        this.status = status;
    }
}
