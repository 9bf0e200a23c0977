/*
 * Lombok data holder for downloaded timeline images: a count, a text and a list of images.
 */
package com.evdeto.volo.repository.remote.entity.me_travels;

import com.evdeto.volo.repository.remote.entity.common.ImageEntity;

import java.util.List;

import lombok.Data;

@Data
public class MeTravelsTimelineImagesDownloadEntity {

    private int count;
    private String text;
    private List<ImageEntity> images;

}
