/*
 * Lombok data holder pairing lists of inserted and deleted LogEntity items with two int version
 * numbers.
 */
package com.evdeto.volo.repository.remote.entity.me_travels;

import com.evdeto.volo.repository.remote.entity.common.LogEntity;

import java.util.List;

import lombok.Data;

@Data
public class MeTravelsTimelineDiffEntity {
    private List<LogEntity> insert;
    private List<LogEntity> delete;
    private int version;
    private int lastversion;
}
