/*
 * Holds the banner shown by one banner cell, starting as an empty Banner and reached through
 * Lombok's getter and setter. It also defines the string values that name banner types. Lombok
 * builds toString, equals and hashCode from the banner field alone, ignoring superclass state.
 * Parceling goes through the helper class, which writes only the banner.
 */
package com.evdeto.volo.app.scene.main.home.banner_cell;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.evdeto.volo.adapters.viewItems.Banner;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@EqualsAndHashCode(callSuper = false)
@ParcelablePlease
public class VLOBannerCellPresentationModel
        extends BaseModel {
    /**
     * String values naming each banner type; the presenter's click type check can compare against
     * these.
     */
    public static final String TYPE_BANNER_LINK = "link";
    public static final String TYPE_BANNER_WRITE = "write";
    public static final String TYPE_BANNER_TAG = "tag";
    public static final String TYPE_BANNER_GROUP = "group";
    public static final String TYPE_BANNER_TRAVEL = "travel";

    @Setter @Getter public Banner banner = new Banner();


    // <editor-fold desc="Parcelable">
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(android.os.Parcel dest, int flags) {
        VLOBannerCellPresentationModelParcelablePlease.writeToParcel(this, dest, flags);
    }

    /**
     * createFromParcel replaces the default empty Banner with the one read from the parcel.
     */
    public static final Creator<VLOBannerCellPresentationModel> CREATOR = new Creator<VLOBannerCellPresentationModel>() {
        public VLOBannerCellPresentationModel createFromParcel(android.os.Parcel source) {
            VLOBannerCellPresentationModel target = new VLOBannerCellPresentationModel();
            VLOBannerCellPresentationModelParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public VLOBannerCellPresentationModel[] newArray(int size) {
            return new VLOBannerCellPresentationModel[size];
        }
    };
    // </editor-fold>
}
