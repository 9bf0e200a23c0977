/*
 * Holds the state behind a travel-list screen: the user whose home is shown, the signed-in user,
 * their travels and invitations, and the list items built from them, and it lets that state be
 * saved in an Android Parcel. setUser compares the shown user with the stored current user to
 * decide view mode, and setTravelList copies that flag onto each travel, so setUser must run first
 * for the flag to take effect. Parceling is handed to a companion class that writes and reads
 * every field in one fixed order.
 */
package com.evdeto.volo.app.scene.main.user_home.travel_list;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.main.user_home.travel_list.item.HeaderItem;
import com.evdeto.volo.app.scene.main.user_home.travel_list.item.InvitationItem;
import com.evdeto.volo.app.scene.main.user_home.travel_list.item.ProfileItem;
import com.evdeto.volo.app.scene.main.user_home.travel_list.item.TravelBaseItem;
import com.evdeto.volo.app.scene.main.user_home.travel_list.item.TravelItem;
import com.evdeto.volo.repository.data.extra.VLOLogger;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOTravelInvitation;
import com.evdeto.volo.repository.data.model.VLOUser;
import com.evdeto.volo.repository.remote.entity.travels.UsersMeAuthorsEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@EqualsAndHashCode(callSuper = false)
@Getter
@ParcelablePlease
public class VLOTravelListPresentationModel extends BaseModel {

    @Setter public HeaderItem headerItem = new HeaderItem();
    @Setter public ProfileItem profileItem = new ProfileItem();
    @Setter public List<InvitationItem> invitationItemList = new ArrayList<>();
    @Setter public List<TravelItem> travelItemList = new ArrayList<>();
    /**
     * This list and the travel and invitation lists are CopyOnWriteArrayLists when first built.
     * They are replaced in place by clear and addAll rather than swapped for new lists.
     */
    public CopyOnWriteArrayList<TravelBaseItem> travelBaseItemList = new CopyOnWriteArrayList<>();

    /**
     * Only setUser sets this, and only ever to true. Nothing here resets it to false, so once
     * another user's home is shown the flag stays on.
     */
    @Setter public boolean isUserHomeViewMode;
    @Setter public boolean isGcmMoveInvitation;
    @Setter public boolean isReloadedLocal;

    @Setter public String serverId;

    public VLOUser user;
    @Setter public VLOUser currentUser;

    public List<VLOTravel> travelList = new CopyOnWriteArrayList<>();
    public List<VLOTravelInvitation> travelInvitationList = new CopyOnWriteArrayList<>();

    public VLOTravelListPresentationModel() {

    }

    /**
     * The user must be non-null, since its userId is read at once. Example: shown user "7" against
     * current user "3" turns view mode on, while "3" against "3" leaves the flag as it was.
     */
    public void setUser(VLOUser user){

        this.user = user;

        currentUser = VoloApplication.getVloLocalStorage().getCurrentUser();
        if (!user.userId.equals(currentUser.userId)) setUserHomeViewMode(true);
    }

    /**
     * The incoming list must be non-null, because addAll and size() are called on it even though
     * the log line allows for null.
     */
    public void setTravelList(List<VLOTravel> travelList){

        VLOLogger.d("hatti.list", "@VloTravelListPresentationModel.. travel list size : " + (travelList != null ? travelList.size() : null));

        this.travelList.clear();
        this.travelList.addAll(travelList);

        // Each item is marked through the argument list. These are the same objects just added to
        // this.travelList, so the stored travels carry the flag as well.
        for(int i = 0; i < travelList.size(); i++){

            travelList.get(i).isViewMode = isUserHomeViewMode;
        }
    }

    public void setTravelInvitationList(List<UsersMeAuthorsEntity> entityList){

        // This field can be null after unparceling a model whose list was null, so it is rebuilt
        // as a plain ArrayList before use.
        if(travelInvitationList == null) travelInvitationList = new ArrayList<>();

        travelInvitationList.clear();

        for(int i = 0; i < entityList.size(); i++){

            VLOTravelInvitation vloTravelInvitation = new VLOTravelInvitation(entityList.get(i));
            travelInvitationList.add(vloTravelInvitation);
        }
    }

    public void setTravelBaseItemList(ArrayList<TravelBaseItem> list){

        travelBaseItemList.clear();
        travelBaseItemList.addAll(list);
    }

    // Begin region parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        VLOTravelListPresentationModelParcelablePlease.writeToParcel(this, dest, flags);
    }

    /**
     * Builds a model with the no-argument constructor, then overwrites every field from the
     * parcel. The default lists made by the field initialisers are replaced as a result.
     */
    public static final Parcelable.Creator<VLOTravelListPresentationModel> CREATOR = new Parcelable.Creator<VLOTravelListPresentationModel>() {
        public VLOTravelListPresentationModel createFromParcel(Parcel source) {
            VLOTravelListPresentationModel target = new VLOTravelListPresentationModel();
            VLOTravelListPresentationModelParcelablePlease.readFromParcel(target, source);
            return target;
        }
        public VLOTravelListPresentationModel[] newArray(int size) {
            return new VLOTravelListPresentationModel[size];
        }
    };

    // End region
}
