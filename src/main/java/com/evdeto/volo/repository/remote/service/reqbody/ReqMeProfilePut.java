/*
 * Carries a display name and a description, both set by the constructor; Lombok @Data adds
 * accessors, equality and toString.
 */
package com.evdeto.volo.repository.remote.service.reqbody;

import lombok.Data;

@Data
public class ReqMeProfilePut {

    String displayName;
    String description;

    public ReqMeProfilePut(String displayName, String description) {
        this.displayName = displayName;
        this.description = description;
    }
}
