/*
 * Holds one uploaded timeline image's id, path and origin, with Lombok accessors.
 */
package com.evdeto.volo.repository.remote.entity.me_travels;

import lombok.Data;

/**
 * 타임라인 image
 */
@Data
public class MeTravelsTimelineImagesUploadEntity {
    public String id;
    public String path;
    public String origin;
}
