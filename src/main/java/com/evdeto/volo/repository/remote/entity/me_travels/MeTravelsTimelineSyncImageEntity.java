/*
 * Holds timeline image sync results as a list of common log entries, with Lombok accessors.
 */
package com.evdeto.volo.repository.remote.entity.me_travels;

import com.evdeto.volo.repository.remote.entity.common.LogEntity;

import java.util.List;

import lombok.Data;

@Data
public class MeTravelsTimelineSyncImageEntity {

    private List<LogEntity> results;
}
