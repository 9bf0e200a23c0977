/*
 * Declares no fields, so every instance built by its constructor carries no state.
 */
package com.evdeto.volo.repository.remote.service.reqbody;

import lombok.Data;

@Data
public class ReqMeTravelsImage {

    // Todo... add attrs

    public ReqMeTravelsImage() {
    }
}
