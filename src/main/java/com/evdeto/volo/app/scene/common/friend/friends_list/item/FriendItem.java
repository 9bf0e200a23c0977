package com.evdeto.volo.app.scene.common.friend.friends_list.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * One member row of the travel's friends list (accepted or invited), built by
 * ReqAuthorsWithTravelUseCase. name is what the row shows; userOriginName is the user's own name,
 * which also makes the homepage url.
 */
@ParcelablePlease
@Data
@EqualsAndHashCode(callSuper = false)
public class FriendItem extends BaseModel {
    // 프로필 이미지 URL (origin + "/" + path)
    public String imgUrl;
    public String name;
    public String userOriginName;
    public String email;
    public int userId;

    public static final Parcelable.Creator<FriendItem> CREATOR = new Parcelable.Creator<FriendItem>() {
        @Override
        public FriendItem createFromParcel(Parcel source) {
            FriendItem target = new FriendItem();
            FriendItemParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public FriendItem[] newArray(int size) {
            return new FriendItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        FriendItemParcelablePlease.writeToParcel(this, dest, flags);
    }
}
