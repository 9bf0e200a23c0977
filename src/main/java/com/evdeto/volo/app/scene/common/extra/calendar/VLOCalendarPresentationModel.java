/*
 * Holds the calendar screen's selected date and can travel in a Parcel. CREATOR and writeToParcel
 * both hand the field work to VLOCalendarPresentationModelParcelablePlease, so reading and writing
 * stay symmetric. Equality, hashing and toString all depend on selectedDate alone.
 */
package com.evdeto.volo.app.scene.common.extra.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

import org.joda.time.DateTime;

@ParcelablePlease
public class VLOCalendarPresentationModel extends BaseModel {

    public DateTime selectedDate;

    // this allows us to create the ParcelableModel.CREATOR object
    public static final Parcelable.Creator<VLOCalendarPresentationModel> CREATOR = new
            Parcelable.Creator<VLOCalendarPresentationModel>() {

                @Override
                public VLOCalendarPresentationModel createFromParcel(Parcel source) {
                    // An empty model is built first and then filled in place by the helper, which
                    // reads fields in the order writeToParcel wrote them.
                    VLOCalendarPresentationModel target = new VLOCalendarPresentationModel();
                    VLOCalendarPresentationModelParcelablePlease.readFromParcel(target, source);
                    return target;
                }

                @Override
                public VLOCalendarPresentationModel[] newArray(int size) {
                    return new VLOCalendarPresentationModel[size];
                }
            };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        VLOCalendarPresentationModelParcelablePlease.writeToParcel(this, dest, flags);
    }

    public DateTime getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(DateTime selectedDate) {
        this.selectedDate = selectedDate;
    }

    /* Lombok override methods
    *
    * */

    @java.lang.SuppressWarnings("all")
    @java.lang.Override
    public java.lang.String toString() {
        return "VLOCalendarPresentationModel(selectedDate=" + this.getSelectedDate() + ")";
    }

    /**
     * Lets a subclass refuse equality with this class. equals checks it on the other object to
     * keep the relation symmetric.
     */
    @java.lang.SuppressWarnings("all")
    protected boolean canEqual(final java.lang.Object other) {
        return other instanceof VLOCalendarPresentationModel;
    }

    @java.lang.SuppressWarnings("all")
    @java.lang.Override
    public boolean equals(final java.lang.Object o) {
        if (o == this) return true;
        if (!(o instanceof VLOCalendarPresentationModel)) return false;
        final VLOCalendarPresentationModel other = (VLOCalendarPresentationModel) o;
        if (!other.canEqual(this)) return false;
        final java.lang.Object this$selectedDate = this.getSelectedDate();
        final java.lang.Object other$selectedDate = other.getSelectedDate();
        // Two models with null dates count as equal, while a null date and a non-null date do not.
        if (this$selectedDate == null ? other$selectedDate != null : !this$selectedDate.equals(other$selectedDate))
            return false;
        return true;
    }

    @java.lang.SuppressWarnings("all")
    @java.lang.Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final java.lang.Object $selectedDate = this.getSelectedDate();
        // With a null date the result is 1 * 59 + 43 = 102. Otherwise it is 59 plus the DateTime's
        // own hash.
        result = result * PRIME + ($selectedDate == null ? 43 : $selectedDate.hashCode());
        return result;
    }
}
