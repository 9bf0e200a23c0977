/*
 * Copies every field of a TextItem into a Parcel and back, so the item can cross an Android Parcel
 * boundary. writeToParcel and readFromParcel must visit the fields in the same order and with
 * matching types, because a Parcel stores values by position rather than by name. The shared
 * TimelineBaseItem fields come first, then the sticker and note strings.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.item;

import android.os.Parcel;

import com.evdeto.volo.repository.data.model.VLOLog;

import org.joda.time.DateTime;

public class TextItemParcelablePlease {
    public static void writeToParcel(TextItem source, Parcel dest, int flags) {
        dest.writeSerializable(source.itemType);
        dest.writeInt(source.position);
        // Booleans travel as one byte, 1 or 0, and the reader treats any byte other than 1 as
        // false.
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
        // The caller's flags are passed on to the nested log when it writes itself.
        dest.writeParcelable(source.log, flags);
        dest.writeString(source.stickerImageName);
        dest.writeString(source.stickerUrl);
        dest.writeString(source.note);
    }

    public static void readFromParcel(TextItem target, Parcel in) {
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
        // The VLOLog class loader lets the Parcel find the log's class when rebuilding it.
        target.log = in.readParcelable(VLOLog.class.getClassLoader());
        target.stickerImageName = in.readString();
        target.stickerUrl = in.readString();
        target.note = in.readString();
    }
}
