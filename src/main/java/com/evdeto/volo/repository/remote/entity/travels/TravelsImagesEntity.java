/*
 * Links a photo id to a cell id with an integer order.
 */
package com.evdeto.volo.repository.remote.entity.travels;

import lombok.Data;

@Data
public class TravelsImagesEntity {

    public String photoId;
    public String cellId;
    public int order;
}
