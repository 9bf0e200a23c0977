/*
 * Flattens a friends-list presentation model into an Android Parcel and rebuilds it from one,
 * field by field. readFromParcel must read values in exactly the order writeToParcel writes them:
 * the invited and accepted friend items, three ints, the invited and accepted users, the user, the
 * travel and the view-mode flag. Each list is preceded by a marker byte (1 present, 0 null), so
 * null and empty lists survive the round trip as different values. Adding, removing or reordering
 * a field means changing both methods in step, or every later read gets misaligned.
 */
package com.evdeto.volo.app.scene.common.friend.friends_list;

import android.os.Parcel;

import com.evdeto.volo.app.scene.common.friend.friends_list.item.FriendItem;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOUser;

import java.util.ArrayList;

public class VLOFriendsListPresentationModelParcelablePlease {
    public static void writeToParcel(VLOFriendsListPresentationModel object, Parcel dest, int flags) {
        // Marker byte first: a null list writes only 0 and no list data. An empty list writes 1
        // followed by a zero-length list, and it reads back as an empty ArrayList, not null.
        dest.writeByte((byte)(object.invitedFriendItemList != null?1:0));
        if(object.invitedFriendItemList != null) {
            dest.writeList(object.invitedFriendItemList);
        }

        dest.writeByte((byte)(object.acceptedFriendItemList != null?1:0));
        if(object.acceptedFriendItemList != null) {
            dest.writeList(object.acceptedFriendItemList);
        }

        // The three ints are written back to back without markers, so they must stay in this same
        // order in readFromParcel.
        dest.writeInt(object.currentUserId);
        dest.writeInt(object.selectedStatusPosition);
        dest.writeInt(object.selectedPosition);
        dest.writeByte((byte)(object.invitedVLOUserList != null?1:0));
        if(object.invitedVLOUserList != null) {
            dest.writeList(object.invitedVLOUserList);
        }

        dest.writeByte((byte)(object.acceptedVLOUserList != null?1:0));
        if(object.acceptedVLOUserList != null) {
            dest.writeList(object.acceptedVLOUserList);
        }

        // writeParcelable records a null value by itself, so user and travel need no marker byte.
        // They are written after the four lists.
        dest.writeParcelable(object.user, flags);
        dest.writeParcelable(object.travel, flags);
        dest.writeByte((byte)(object.isViewMode?1:0));
    }

    /**
     * Fills an existing model instance rather than returning a new one. The caller must pass a
     * Parcel whose read position is at the start of data written by writeToParcel.
     */
    public static void readFromParcel(VLOFriendsListPresentationModel object, Parcel in) {
        boolean invitedFriendItemListNullHelper = in.readByte() == 1;
        ArrayList<FriendItem> invitedFriendItemListListHelper;
        if(invitedFriendItemListNullHelper) {
            invitedFriendItemListListHelper = new ArrayList();
            // readList appends into the fresh list. The FriendItem class loader lets the Parcel
            // rebuild the element objects.
            in.readList(invitedFriendItemListListHelper, FriendItem.class.getClassLoader());
            object.invitedFriendItemList = invitedFriendItemListListHelper;
        } else {
            object.invitedFriendItemList = null;
        }

        boolean acceptedFriendItemListNullHelper = in.readByte() == 1;
        ArrayList<FriendItem> acceptedFriendItemListListHelper;
        if(acceptedFriendItemListNullHelper) {
            acceptedFriendItemListListHelper = new ArrayList();
            in.readList(acceptedFriendItemListListHelper, FriendItem.class.getClassLoader());
            object.acceptedFriendItemList = acceptedFriendItemListListHelper;
        } else {
            object.acceptedFriendItemList = null;
        }

        // Order here mirrors the writes: currentUserId, then selectedStatusPosition, then
        // selectedPosition.
        object.currentUserId = in.readInt();
        object.selectedStatusPosition = in.readInt();
        object.selectedPosition = in.readInt();
        boolean invitedVLOUserListNullHelper = in.readByte() == 1;
        ArrayList<VLOUser> invitedVLOUserListListHelper;
        if(invitedVLOUserListNullHelper) {
            invitedVLOUserListListHelper = new ArrayList();
            in.readList(invitedVLOUserListListHelper, VLOUser.class.getClassLoader());
            object.invitedVLOUserList = invitedVLOUserListListHelper;
        } else {
            object.invitedVLOUserList = null;
        }

        boolean acceptedVLOUserListNullHelper = in.readByte() == 1;
        ArrayList<VLOUser> acceptedVLOUserListListHelper;
        if(acceptedVLOUserListNullHelper) {
            acceptedVLOUserListListHelper = new ArrayList();
            in.readList(acceptedVLOUserListListHelper, VLOUser.class.getClassLoader());
            object.acceptedVLOUserList = acceptedVLOUserListListHelper;
        } else {
            object.acceptedVLOUserList = null;
        }

        // readParcelable returns null when a null was written, so user and travel can come back
        // null.
        object.user = (VLOUser)in.readParcelable(VLOUser.class.getClassLoader());
        object.travel = (VLOTravel)in.readParcelable(VLOTravel.class.getClassLoader());
        // Only the exact byte 1 yields true, matching the 1/0 written for isViewMode.
        object.isViewMode = in.readByte() == 1;
    }
}
