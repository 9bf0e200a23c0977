package com.evdeto.volo.repository.remote.entity.common;

import lombok.Data;

/**
 * Image entity of a timeline cell, as listed by the cell's images download. The image URL is
 * origin + "/" + path. meta, when present, carries the crop; status is a photo status code.
 */
@Data
public class ImageEntity {
    private String id;
    private String path;
    private String origin;
    private MetaEntity meta;
    private String status;
    private String userId;
}
