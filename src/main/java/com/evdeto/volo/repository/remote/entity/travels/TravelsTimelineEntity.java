/*
 * Describes one timeline cell of a travel, with its ids, owner, contents, place, times, flags and
 * like state. The fields are public, and Lombok's @Data also wraps them with accessors.
 */
package com.evdeto.volo.repository.remote.entity.travels;

import com.evdeto.volo.repository.remote.entity.common.ContentsEntity;
import com.evdeto.volo.repository.remote.entity.common.CoordinatesEntity;
import com.evdeto.volo.repository.remote.entity.common.PoiEntity;
import com.evdeto.volo.repository.remote.entity.common.TimezoneEntity;

import lombok.Data;

@Data
public class TravelsTimelineEntity {

    public String travelId;
    public String cellId;
    public String previousCellId;
    public String ancestorCellId;
    public int userId;
    public ContentsEntity contents;
    public int order;
    public int insertVersion;
    public int deleteVersion;
    public PoiEntity poi;
    public CoordinatesEntity coordinates;
    public long timestamp;
    public long displayTime;
    public String type;
    /**
     * Lombok does not add a second prefix to a boolean field already starting with "is", so the
     * accessors here are isDelete() and setDelete().
     */
    public boolean isDelete;
    public boolean isPrivate;
    public TimezoneEntity timezone;
    public int likeCount;
    public boolean like;
}
