/*
 * Copies an InvitationItem into an Android Parcel and back, one field at a time. The shared
 * TimelineBaseItem fields go first, then the five invitation strings and the int status. A Parcel
 * stores no field names, so readFromParcel must consume values in exactly the write order and with
 * matching types. One added, dropped or reordered call on either side shifts every later read.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.item;

import android.os.Parcel;

import com.evdeto.volo.repository.data.model.VLOLog;

import org.joda.time.DateTime;

public class InvitationItemParcelablePlease {

    public static void writeToParcel(InvitationItem source, Parcel parcel, int flags) {
        parcel.writeSerializable(source.itemType);
        parcel.writeInt(source.position);
        // Booleans travel as a single byte, 1 for true and 0 for false; the read side treats only
        // 1 as true.
        parcel.writeByte((byte) (source.writeTogetherMode ? 1 : 0));
        // displayTime goes through Java serialization, and the read side casts the result back to
        // DateTime.
        parcel.writeSerializable(source.displayTime);
        parcel.writeByte((byte) (source.like ? 1 : 0));
        parcel.writeInt(source.likeCount);
        parcel.writeByte((byte) (source.isWalkThrough ? 1 : 0));
        parcel.writeByte((byte) (source.isHasDate ? 1 : 0));
        parcel.writeByte((byte) (source.isMyCell ? 1 : 0));
        parcel.writeByte((byte) (source.isGroup ? 1 : 0));
        parcel.writeInt(source.textLineCount);
        parcel.writeString(source.timelineId);
        // writeParcelable records the object's class name ahead of its data; the read side needs a
        // class loader that can load that class.
        parcel.writeParcelable(source.log, flags);
        parcel.writeString(source.inviterImageUrl);
        parcel.writeString(source.inviterName);
        parcel.writeString(source.inviterUrl);
        parcel.writeString(source.travelId);
        parcel.writeString(source.userId);
        parcel.writeInt(source.status);
    }

    public static void readFromParcel(InvitationItem target, Parcel parcel) {
        // The cast assumes the first value is an ItemType, so a parcel with a different layout
        // fails here or leaves the fields after it misaligned.
        target.itemType = (TimelineBaseItem.ItemType) parcel.readSerializable();
        target.position = parcel.readInt();
        target.writeTogetherMode = parcel.readByte() == 1;
        target.displayTime = (DateTime) parcel.readSerializable();
        target.like = parcel.readByte() == 1;
        target.likeCount = parcel.readInt();
        target.isWalkThrough = parcel.readByte() == 1;
        target.isHasDate = parcel.readByte() == 1;
        target.isMyCell = parcel.readByte() == 1;
        target.isGroup = parcel.readByte() == 1;
        target.textLineCount = parcel.readInt();
        target.timelineId = parcel.readString();
        target.log = parcel.readParcelable(VLOLog.class.getClassLoader());
        target.inviterImageUrl = parcel.readString();
        target.inviterName = parcel.readString();
        target.inviterUrl = parcel.readString();
        target.travelId = parcel.readString();
        target.userId = parcel.readString();
        target.status = parcel.readInt();
    }
}
