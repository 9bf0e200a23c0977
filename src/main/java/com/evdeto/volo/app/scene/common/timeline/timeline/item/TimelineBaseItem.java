/*
 * Holds the state shared by every timeline entry: its kind, list position, like data, display
 * flags and the attached log. Lombok's @Data adds accessors, equals, hashCode and toString, and
 * callSuper = false leaves BaseModel's state out of equality.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.item;

import com.evdeto.volo.repository.data.model.VLOLog;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;
import lombok.Data;
import lombok.EqualsAndHashCode;

import org.joda.time.DateTime;

@Data
@EqualsAndHashCode(callSuper = false)
public abstract class TimelineBaseItem extends BaseModel {
    public ItemType itemType;

    public enum ItemType {
        EMPTY_ITEM,
        INVITATION_ITEM,
        DAY_ITEM,
        TEXT_ITEM,
        ROUTE_ITEM,
        TITLE_ITEM,
        PHOTO_LOG_ITEM,
        MAP_ITEM,
        TAG_ITEM,
        LIKE_SUM_ITEM,
        PROFILE_ITEM,
        FOOTER_ITEM
    }

    public int position;
    public boolean writeTogetherMode;

    public DateTime displayTime;
    public boolean like;
    public int likeCount;
    public boolean isWalkThrough;
    public boolean isHasDate;
    public boolean isMyCell;
    public boolean isGroup;
    public int textLineCount;
    public String timelineId;
    public VLOLog log;

    /**
     * Each subclass fixes its kind here; for example, TitleItem passes TITLE_ITEM.
     */
    public TimelineBaseItem(ItemType itemType) {
        this.itemType = itemType;
    }
}
