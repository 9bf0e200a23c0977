/*
 * Writes a TitleItem's fields into a Parcel and rebuilds them by reading in the same order. That
 * order is the only link between the two methods, because a Parcel stores values by position. Base
 * fields from TimelineBaseItem come first, then qoute and hyphen, so any new field has to go at
 * the same spot in both methods.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.item;

import android.os.Parcel;

import com.evdeto.volo.repository.data.model.VLOLog;

import org.joda.time.DateTime;

public class TitleItemParcelablePlease {
    public static void writeToParcel(TitleItem source, Parcel dest, int flags) {
        // itemType and displayTime go through Java serialization, and a null value is written and
        // read back as null.
        dest.writeSerializable(source.itemType);
        dest.writeInt(source.position);
        dest.writeByte((byte) (source.writeTogetherMode ? 1 : 0));
        dest.writeSerializable(source.displayTime);
        dest.writeByte((byte) (source.like ? 1 : 0));
        dest.writeInt(source.likeCount);
        dest.writeByte((byte) (source.isWalkThrough ? 1 : 0));
        dest.writeByte((byte) (source.isHasDate ? 1 : 0));
        dest.writeByte((byte) (source.isMyCell ? 1 : 0));
        dest.writeByte((byte) (source.isGroup ? 1 : 0));
        dest.writeInt(source.textLineCount);
        dest.writeString(source.timelineId);
        dest.writeParcelable(source.log, flags);
        dest.writeString(source.qoute);
        dest.writeString(source.hyphen);
    }

    public static void readFromParcel(TitleItem target, Parcel in) {
        target.itemType = (TimelineBaseItem.ItemType) in.readSerializable();
        target.position = in.readInt();
        target.writeTogetherMode = in.readByte() == 1;
        target.displayTime = (DateTime) in.readSerializable();
        target.like = in.readByte() == 1;
        target.likeCount = in.readInt();
        target.isWalkThrough = in.readByte() == 1;
        target.isHasDate = in.readByte() == 1;
        target.isMyCell = in.readByte() == 1;
        target.isGroup = in.readByte() == 1;
        target.textLineCount = in.readInt();
        target.timelineId = in.readString();
        target.log = in.readParcelable(VLOLog.class.getClassLoader());
        // These reads come after the base fields exactly as the writes do, because a shifted read
        // would misinterpret every value after it.
        target.qoute = in.readString();
        target.hyphen = in.readString();
    }
}
