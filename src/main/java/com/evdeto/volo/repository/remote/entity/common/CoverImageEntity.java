/*
 * Cover image record: identifier, path, origin and nested metadata, with @Data accessors.
 */
package com.evdeto.volo.repository.remote.entity.common;

import lombok.Data;

/**
 * CoverImage entity
 */
@Data
public class CoverImageEntity {
    private String id;
    private String path;
    private String origin;
    private MetaEntity meta;
}
