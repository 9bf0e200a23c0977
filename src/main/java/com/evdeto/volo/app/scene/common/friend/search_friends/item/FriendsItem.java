/*
 * Parcelable row model for user search results. Lombok @Data supplies accessors, equals and
 * hashCode over this class's fields only, because callSuper is false. The ParcelablePlease helper
 * class reads and writes the fields in the parcel.
 */
package com.evdeto.volo.app.scene.common.friend.search_friends.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * One row of the user search results, built by ReqSearchUsersUseCase. id is the user id that an
 * invitation is sent for.
 */
@ParcelablePlease
@Data
@EqualsAndHashCode(callSuper = false)
public class FriendsItem extends BaseModel {
    public int id;
    // 프로필 이미지 URL
    public String imgUrl;
    public String name;
    public String email;

    public static final Parcelable.Creator<FriendsItem> CREATOR = new Parcelable.Creator<FriendsItem>() {
        @Override
        public FriendsItem createFromParcel(Parcel source) {
            // A new empty item is filled in place by the helper, which must read the fields in the
            // same order that writeToParcel wrote them.
            FriendsItem target = new FriendsItem();
            FriendsItemParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public FriendsItem[] newArray(int size) {
            return new FriendsItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        FriendsItemParcelablePlease.writeToParcel(this, dest, flags);
    }
}
