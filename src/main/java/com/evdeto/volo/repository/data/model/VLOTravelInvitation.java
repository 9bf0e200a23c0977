/*
 * Pairs a travel with the user who sent the invitation to it. It is built from an author-list
 * response or restored from a parcel through VLOTravelInvitationParcelablePlease.
 */
package com.evdeto.volo.repository.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.evdeto.volo.repository.remote.entity.travels.UsersMeAuthorsEntity;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

@ParcelablePlease
public class VLOTravelInvitation extends BaseModel {

    public VLOTravel travel;
    public VLOUser invitor;

    public VLOTravelInvitation() {
        super();
    }

    /**
     * Converts the response's nested travel and invitor entries into model objects. A null
     * response is rejected with IllegalArgumentException before either conversion.
     */
    public VLOTravelInvitation(UsersMeAuthorsEntity authorsEntity) {

        // fail if null
        if(authorsEntity == null)
            throw new IllegalArgumentException("Cannot transform a null value");

        this.travel = new VLOTravel(authorsEntity.getTravel());
        this.invitor = new VLOUser(authorsEntity.getInvitor());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        VLOTravelInvitationParcelablePlease.writeToParcel(this, dest, flags);
    }

    /**
     * Uses the empty constructor, then reads the travel and the invitor back from the parcel.
     */
    public static final Parcelable.Creator<VLOTravelInvitation> CREATOR = new Parcelable.Creator<VLOTravelInvitation>() {
        public VLOTravelInvitation createFromParcel(Parcel source) {
            VLOTravelInvitation target = new VLOTravelInvitation();
            VLOTravelInvitationParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public VLOTravelInvitation[] newArray(int size) {
            return new VLOTravelInvitation[size];
        }
    };
}
