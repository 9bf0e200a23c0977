/*
 * Lombok data holder that wraps a single list of LogEntity results.
 */
package com.evdeto.volo.repository.remote.entity.me_travels;

import com.evdeto.volo.repository.remote.entity.common.LogEntity;

import java.util.List;

import lombok.Data;

@Data
public class MeTravelsTimelineEntity {
    private List<LogEntity> results;
}
