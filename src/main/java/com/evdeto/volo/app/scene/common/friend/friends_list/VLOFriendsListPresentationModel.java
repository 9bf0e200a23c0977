/*
 * Holds the friends screen's state for the presenter: two item lists and two user lists, one of
 * each per section, the current user id, the selected section and index, the travel and user
 * arguments, and the view-mode flag. The @Data annotation supplies the getters that the selection
 * methods use. The model travels as a Parcelable through the ParcelablePlease helper class.
 */
package com.evdeto.volo.app.scene.common.friend.friends_list;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.evdeto.volo.app.scene.common.friend.friends_list.item.FriendItem;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOUser;

import java.util.ArrayList;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;
import lombok.Data;

@ParcelablePlease
@Data
public class VLOFriendsListPresentationModel extends BaseModel
{
    public ArrayList<FriendItem> invitedFriendItemList      = new ArrayList<>();
    public ArrayList<FriendItem> acceptedFriendItemList     = new ArrayList<>();

    /**
     * selectedStatusPosition picks the section (0 means invited, any other value means accepted),
     * and selectedPosition is the index within that section's lists.
     */
    public int currentUserId;
    public int selectedStatusPosition;
    public int selectedPosition;

    /**
     * Both selection getters use the same (section, index) pair to read these lists and the item
     * lists. Each user list must therefore stay in the same order as its item list, or the two
     * getters return different friends.
     */
    public ArrayList<VLOUser> invitedVLOUserList    = new ArrayList<>();
    public ArrayList<VLOUser> acceptedVLOUserList   = new ArrayList<>();

    public VLOUser user;
    public VLOTravel travel;

    public boolean isViewMode = false;

    // To get the selected user id (status position 0 is the invited list)
    public int getSelectedUserId() {
        // For example, with section 1 and index 2 this returns
        // acceptedFriendItemList.get(2).getUserId(). An index outside the chosen list throws
        // IndexOutOfBoundsException.
        return getSelectedStatusPosition() == 0 ?
                getInvitedFriendItemList().get(getSelectedPosition()).getUserId() : getAcceptedFriendItemList().get(getSelectedPosition()).getUserId();
    }

    public VLOUser getSelectedVLOUser() {
        return getSelectedStatusPosition() == 0 ?
                getInvitedVLOUserList().get(getSelectedPosition()) : getAcceptedVLOUserList().get(getSelectedPosition());
    }

    //Parcelable
    /////////////////////////////////////////////////////////////
    public static final Parcelable.Creator<VLOFriendsListPresentationModel> CREATOR = new Parcelable.Creator<VLOFriendsListPresentationModel>() {
        public VLOFriendsListPresentationModel createFromParcel(Parcel source) {
            VLOFriendsListPresentationModel target = new VLOFriendsListPresentationModel();
            VLOFriendsListPresentationModelParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public VLOFriendsListPresentationModel[] newArray(int size) {
            return new VLOFriendsListPresentationModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        VLOFriendsListPresentationModelParcelablePlease.writeToParcel(this, dest, flags);
    }
    /////////////////////////////////////////////////////////////
}
