/*
 * Parcelable state holder for this screen that carries a privacy type, a user and a travel.
 * Parceling is delegated to VLOTravelPrivateSettingPresentationModelParcelablePlease, whose write
 * and read must follow the same field order. equals and hashCode both cover all three fields, so
 * two models match only when type, user and travel all match.
 */
package com.evdeto.volo.app.scene.common.timeline.private_setting;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOUser;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

@ParcelablePlease
public class VLOTravelPrivateSettingPresentationModel extends BaseModel {
    /**
     * CREATOR builds an empty model and lets the helper fill type, user and travel from the parcel
     * in the same order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<VLOTravelPrivateSettingPresentationModel> CREATOR = new Parcelable.Creator<VLOTravelPrivateSettingPresentationModel>() {
        @Override
        public VLOTravelPrivateSettingPresentationModel createFromParcel(Parcel source) {

            VLOTravelPrivateSettingPresentationModel target = new VLOTravelPrivateSettingPresentationModel();
            VLOTravelPrivateSettingPresentationModelParcelablePlease.readFromParcel(target, source);
            return target;

        }

        @Override
        public VLOTravelPrivateSettingPresentationModel[] newArray(int size) {
            return new VLOTravelPrivateSettingPresentationModel[size];
        }
    };

    public int type;
    public VLOUser user;
    public VLOTravel travel;

    public void setTravel(VLOTravel travel) {
        this.travel = travel;
    }

    public void setType(int type){
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        VLOTravelPrivateSettingPresentationModelParcelablePlease.writeToParcel(this, dest, flags);
    }

    @Override
    public String toString() {
        return "VLOTravelPrivateSettingPresentationModel(type=" + this.getType() + ", user=" + this.getUser() + ", travel=" + this.getTravel() + ")";
    }

    /**
     * equals calls this on the other object, so a subclass can refuse to be equal to this class
     * and equality stays symmetric.
     */
    protected boolean canEqual(Object other)
    {
        return other instanceof VLOTravelPrivateSettingPresentationModel;
    }

    @Override
    public boolean equals(Object o)
    {
        if(o == this)
        {
            return true;
        }
        else if(!(o instanceof VLOTravelPrivateSettingPresentationModel))
        {
            return false;
        }
        else
        {
            VLOTravelPrivateSettingPresentationModel other = (VLOTravelPrivateSettingPresentationModel)o;
            if(!other.canEqual(this))
            {
                return false;
            }
            else if(this.getType() != other.getType())
            {
                return false;
            }
            else
            {
                VLOUser this$user = this.getUser();
                VLOUser other$user = other.getUser();
                // User, and below it travel, count as equal when both are null or when their own
                // equals says so; a mismatch in either returns false.
                if(this$user == null ? other$user == null : this$user.equals(other$user))
                {
                    VLOTravel this$travel = this.getTravel();
                    VLOTravel other$travel = other.getTravel();
                    if(this$travel == null)
                    {
                        if(other$travel != null)
                        {
                            return false;
                        }
                    }
                    else if(!this$travel.equals(other$travel))
                    {
                        return false;
                    }

                    return true;
                }
                else
                {
                    return false;
                }
            }
        }
    }

    @Override
    public int hashCode()
    {
        // Folds type, user and travel into the hash with multiplier 59, using 43 for a null field;
        // type 1 with both fields null gives ((1*59+1)*59+43)*59+43 = 211440.
        int result = 1;
        result = result * 59 + getType();
        VLOUser $user = this.getUser();
        result = result * 59 + ($user == null?43:$user.hashCode());
        VLOTravel $travel = this.getTravel();
        result = result * 59 + ($travel == null?43:$travel.hashCode());
        return result;
    }

    public int getType(){
        return type;
    }

    public VLOUser getUser(){
        return user;
    }

    public VLOTravel getTravel() {
        return travel;
    }

    public void setUser(VLOUser user) { this.user = user; }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel written here carries no file descriptors.
        return 0;
    }

}
