/*
 * Lombok data holder for a timeline like state: travel id, cell id, like flag and count.
 */
package com.evdeto.volo.repository.remote.entity.me_travels;

import lombok.Data;

/**
 * like
 */
@Data
public class MeTravelsTimelineLikeEntity {
    public int travelId;
    public String cellId;
    public boolean like;
    public int likeCount;
}
