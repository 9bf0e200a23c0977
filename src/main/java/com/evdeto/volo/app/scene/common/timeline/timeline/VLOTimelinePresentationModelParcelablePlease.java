/*
 * Copies every field of VLOTimelinePresentationModel into a Parcel and restores it, so the
 * timeline screen's items, modes, users, travel and logs can be saved and rebuilt. writeToParcel
 * and readFromParcel walk the same field sequence, and neither carries field names or a count, so
 * a field's position in the stream is all that identifies it. Nullable lists get a one-byte marker
 * before their contents. Parcelable fields rely on the Parcel's own handling, and each read names
 * a class loader for its type.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline;

import android.os.Parcel;

import com.evdeto.volo.app.scene.common.timeline.timeline.item.EmptyItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.HeaderCoverItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.InvitationItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.LikeSumItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.PhotoDetailItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.TagItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.TimelineBaseItem;
import com.evdeto.volo.repository.data.model.VLOLog;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOTravelInvitation;
import com.evdeto.volo.repository.data.model.VLOUser;

import java.util.ArrayList;

public class VLOTimelinePresentationModelParcelablePlease {
  public static void writeToParcel(VLOTimelinePresentationModel object, Parcel dest, int flags) {
    dest.writeParcelable(object.timelineHeaderCoverItem, flags);
    // A marker byte goes before each nullable list: 1 means the list's elements follow, and 0
    // means nothing follows and the reader sets the field to null.
    dest.writeByte((byte) (object.timelineBaseItemList != null ? 1 : 0));
    if (object.timelineBaseItemList != null) {
      dest.writeList(object.timelineBaseItemList);
    }
    dest.writeParcelable(object.timelineFooterTagItem, flags);
    dest.writeParcelable(object.timelineFooterLikeSumItem, flags);
    dest.writeParcelable(object.timelineEmptyItem, flags);
    dest.writeParcelable(object.timelineInvitationItem, flags);
    dest.writeByte((byte) (object.photoDetailItemList != null ? 1 : 0));
    if (object.photoDetailItemList != null) {
      dest.writeList(object.photoDetailItemList);
    }
    // Ints go in as written, and each boolean takes a full byte, 1 for true and 0 for false.
    dest.writeInt(object.selectedDetailPhotoPosition);
    dest.writeByte((byte) (object.isViewMode ? 1 : 0));
    dest.writeByte((byte) (object.isWalkThrough ? 1 : 0));
    dest.writeByte((byte) (object.isInvitation ? 1 : 0));
    dest.writeByte((byte) (object.isOrderChangeMode ? 1 : 0));
    dest.writeInt(object.selectedItemPosition);
    dest.writeByte((byte) (object.endOrderChangeModeWithIsChanged ? 1 : 0));
    dest.writeByte((byte) (object.isCalledNextCellForViewMode ? 1 : 0));
    // user and currentUser are both VLOUser and take two separate slots, so swapping these two
    // lines would swap the users on restore.
    dest.writeParcelable(object.user, flags);
    dest.writeParcelable(object.travel, flags);
    dest.writeParcelable(object.currentUser, flags);
    dest.writeParcelable(object.travelInvitation, flags);
    // logList and viewModeLogList are separate lists of the same element type, each with its own
    // marker byte.
    dest.writeByte((byte) (object.logList != null ? 1 : 0));
    if (object.logList != null) {
      dest.writeList(object.logList);
    }
    dest.writeByte((byte) (object.viewModeLogList != null ? 1 : 0));
    if (object.viewModeLogList != null) {
      dest.writeList(object.viewModeLogList);
    }
    dest.writeParcelable(object.addLog, flags);
    dest.writeParcelable(object.editingLog, flags);
    dest.writeParcelable(object.addToBelowPivotLog, flags);
    dest.writeParcelable(object.previousLog, flags);
    dest.writeByte((byte) (object.isChangeDate ? 1 : 0));
    dest.writeByte((byte) (object.isUserActionRemoveTimeline ? 1 : 0));
    dest.writeByte((byte) (object.isAddPhoto ? 1 : 0));
  }

  /**
   * Reads must follow writeToParcel exactly, step for step; adding, removing or reordering a field
   * on only one side shifts every later read onto the wrong bytes.
   */
  public static void readFromParcel(VLOTimelinePresentationModel object, Parcel source) {
    object.timelineHeaderCoverItem = source.readParcelable(HeaderCoverItem.class.getClassLoader());
    boolean timelineBaseItemListIsNull;
    // The flag is true when the writer stored 1, meaning a list of elements comes next in the
    // stream.
    timelineBaseItemListIsNull = source.readByte() == 1;
    if (timelineBaseItemListIsNull) {
      // A new ArrayList is filled in stream order and becomes the field, so the restored list
      // keeps the written element order.
      ArrayList<com.evdeto.volo.app.scene.common.timeline.timeline.item.TimelineBaseItem> timelineBaseItemListListHelper = new ArrayList<>();
      source.readList(timelineBaseItemListListHelper, TimelineBaseItem.class.getClassLoader());
      object.timelineBaseItemList = timelineBaseItemListListHelper;
    } else {
      object.timelineBaseItemList = null;
    }
    object.timelineFooterTagItem = source.readParcelable(TagItem.class.getClassLoader());
    object.timelineFooterLikeSumItem = source.readParcelable(LikeSumItem.class.getClassLoader());
    object.timelineEmptyItem = source.readParcelable(EmptyItem.class.getClassLoader());
    object.timelineInvitationItem = source.readParcelable(InvitationItem.class.getClassLoader());
    boolean photoDetailItemListIsNull;
    photoDetailItemListIsNull = source.readByte() == 1;
    if (photoDetailItemListIsNull) {
      ArrayList<PhotoDetailItem> photoDetailItemListListHelper = new ArrayList<>();
      source.readList(photoDetailItemListListHelper, PhotoDetailItem.class.getClassLoader());
      object.photoDetailItemList = photoDetailItemListListHelper;
    } else {
      object.photoDetailItemList = null;
    }
    // Boolean reads accept only the byte 1 as true; 0 or any other value gives false.
    object.selectedDetailPhotoPosition = source.readInt();
    object.isViewMode = source.readByte() == 1;
    object.isWalkThrough = source.readByte() == 1;
    object.isInvitation = source.readByte() == 1;
    object.isOrderChangeMode = source.readByte() == 1;
    object.selectedItemPosition = source.readInt();
    object.endOrderChangeModeWithIsChanged = source.readByte() == 1;
    object.isCalledNextCellForViewMode = source.readByte() == 1;
    // Both users are read with the VLOUser loader, in the order they were written: user first,
    // then currentUser.
    object.user = source.readParcelable(VLOUser.class.getClassLoader());
    object.travel = source.readParcelable(VLOTravel.class.getClassLoader());
    object.currentUser = source.readParcelable(VLOUser.class.getClassLoader());
    object.travelInvitation = source.readParcelable(VLOTravelInvitation.class.getClassLoader());
    boolean logListIsNull;
    logListIsNull = source.readByte() == 1;
    if (logListIsNull) {
      ArrayList<com.evdeto.volo.repository.data.model.VLOLog> logListListHelper = new ArrayList<>();
      source.readList(logListListHelper, VLOLog.class.getClassLoader());
      object.logList = logListListHelper;
    } else {
      object.logList = null;
    }
    boolean viewModeLogListIsNull;
    viewModeLogListIsNull = source.readByte() == 1;
    if (viewModeLogListIsNull) {
      ArrayList<com.evdeto.volo.repository.data.model.VLOLog> viewModeLogListListHelper = new ArrayList<>();
      source.readList(viewModeLogListListHelper, VLOLog.class.getClassLoader());
      object.viewModeLogList = viewModeLogListListHelper;
    } else {
      object.viewModeLogList = null;
    }
    // All four single logs use the VLOLog loader; any of them written as null comes back as null.
    object.addLog = source.readParcelable(VLOLog.class.getClassLoader());
    object.editingLog = source.readParcelable(VLOLog.class.getClassLoader());
    object.addToBelowPivotLog = source.readParcelable(VLOLog.class.getClassLoader());
    object.previousLog = source.readParcelable(VLOLog.class.getClassLoader());
    object.isChangeDate = source.readByte() == 1;
    object.isUserActionRemoveTimeline = source.readByte() == 1;
    object.isAddPhoto = source.readByte() == 1;
  }
}
