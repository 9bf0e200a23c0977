/*
 * Holds a timeline sync result's remain and version integers, with Lombok accessors.
 */
package com.evdeto.volo.repository.remote.entity.me_travels;

import lombok.Data;

@Data
public class MeTravelsTimelineSyncEntity {

    private int remain;
    private int version;

}
