/*
 * Lombok data holder for an image: string id, path, origin and a MetaEntity.
 */
package com.evdeto.volo.repository.remote.entity.me_travels;

import com.evdeto.volo.repository.remote.entity.common.MetaEntity;

import lombok.Data;

@Data
public class MeTravelsImageEntity {
    private String id;
    private String path;
    private String origin;
    private MetaEntity meta;
}
