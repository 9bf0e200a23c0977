/*
 * Holds the state of the travel privacy screen and turns it into view updates and a privacy-change
 * request. A caller first passes the travel, and optionally the user, through the save methods,
 * which fill the presentation model. The load methods then read that model to build the name and
 * profile image URL of the user whose id is stored as the travel's privacyUserId. When a new type
 * is chosen, changeType stores it in the model and runs ReqSetTravelPrivacyUseCase on that same
 * model, and travel sync events from the Otto bus are passed on to the view while it is active.
 */
package com.evdeto.volo.app.scene.common.timeline.private_setting;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.timeline.private_setting.proc.ReqSetTravelPrivacyProc;
import com.evdeto.volo.app.scene.common.timeline.private_setting.proc.ReqSetTravelPrivacyUseCase;
import com.evdeto.volo.app.scene.common.timeline.timeline.event.SyncTravelUpdatedEvent;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOUser;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.squareup.otto.Subscribe;

import lib.amoeba.bootstrap.library.app.ui.BasePresenter;
import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

public class VLOTravelPrivateSettingPresenter extends BasePresenter<VLOTravelPrivateSettingView, VLOTravelPrivateSettingPresentationModel> {

    /**
     * Taken from the application in the constructor; loadCurrentUserId expects it to hold a
     * current user.
     */
    private VLOLocalStorage vloLocalStorage;

    /**
     * Replaced by a new use case on every setPrivacySetting call, so only the most recent request
     * is kept here.
     */
    private UseCase reqSetTravelPrivateTypeUseCase;

    public VLOTravelPrivateSettingPresenter() {
        vloLocalStorage = VoloApplication.getVloLocalStorage();
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
    }

    @Override
    protected VLOTravelPrivateSettingPresentationModel createModel() {
        return new VLOTravelPrivateSettingPresentationModel();
    }

    public VLOTravel loadVLOTravel() {
        // Null until saveVLOTravel has stored a travel in the model.
        return getModel().getTravel();
    }

    public String loadCurrentUserId() {
        return vloLocalStorage.getCurrentUser().userId;
    }

    public String loadPrivacyUserProfileUrl() {
        String url = "";
        // Scans every user of the travel for the one whose userId equals privacyUserId; a later
        // match overwrites an earlier one, and the result stays "" when no match has a profile
        // image with both serverUrl and serverPath set. Example: serverUrl "a" and serverPath "b"
        // give "a/b".
        for (int i = 0; i < getModel().getTravel().users.size(); i++) {
            if(getModel().getTravel().privacyUserId.equals(getModel().getTravel().users.get(i).userId)
                    && getModel().getTravel().users.get(i).profileImage != null
                    && getModel().getTravel().users.get(i).profileImage.serverUrl != null
                    && getModel().getTravel().users.get(i).profileImage.serverPath != null) {
                url = getModel().getTravel().users.get(i).profileImage.serverUrl + "/" + getModel().getTravel().users.get(i).profileImage.serverPath;
            }
        }

        return url;
    }

    public String loadPrivacyUserDisplayname() {
        String userDisplayName = "";
        for (int i = 0; i < getModel().getTravel().users.size(); i++) {
            if(getModel().getTravel().privacyUserId.equals(getModel().getTravel().users.get(i).userId)) {

                userDisplayName = getModel().getTravel().users.get(i).displayName;
                if(userDisplayName == null || userDisplayName.equals("") || userDisplayName.equals(getModel().getTravel().users.get(i).userName)) {
                    userDisplayName = getModel().getTravel().users.get(i).userName;
                    userDisplayName = "@" + userDisplayName.trim();
                }
                userDisplayName = userDisplayName.trim();

                // Runs after the "@" step and overrides it, so a null or empty displayName yields
                // the plain, untrimmed userName.
                if(getModel().getTravel().users.get(i).displayName == null || getModel().getTravel().users.get(i).displayName.equals("")) {
                    userDisplayName = getModel().getTravel().users.get(i).userName;
                }
            }
        }

        return userDisplayName;
    }

    public void saveVLOUser(VLOUser vloUser) {
        getModel().setUser(vloUser);
    }

    public void saveVLOTravel(VLOTravel vloTravel) {
        getModel().setTravel(vloTravel);
        // Seeds the model type from the travel's current privacy type so changeType can tell an
        // unchanged choice from a new one.
        getModel().setType(vloTravel.privacyType.getType());
    }

    public void changeType(int newType) {
        // Picking the type already in the model sends no request.
        if(newType != getModel().getType()) {
            getModel().setType(newType);
            setPrivacySetting();
        }
    }

    /**
     * 스토리 프라이버시 세팅이 바뀌었을때
     */
    public void setPrivacySetting() {
        // The loading indicator is skipped when no view is attached, but the request is still
        // sent.
        if(isViewAttached()) {
            getView().showLoading();
        }
        // The use case gets the model, which already holds the new type from changeType; its
        // result goes to the subscriber built by ReqSetTravelPrivacyProc for this presenter.
        reqSetTravelPrivateTypeUseCase = new ReqSetTravelPrivacyUseCase(getContext(), getModel());
        reqSetTravelPrivateTypeUseCase.execute(new ReqSetTravelPrivacyProc(this).getSubscriber());
    }

    /**
     * Ignored unless the view is activated; event types other than UPDATED and EXCEPTION_UPDATE
     * are dropped, and the event's travel is handed to the view as is.
     */
    @Subscribe
    public void onEvent(SyncTravelUpdatedEvent event) {
        if(isViewActivated()) {
            if(event.getType() == SyncTravelUpdatedEvent.Type.UPDATED) {
                VLOTravel updatedTravel = event.getData();

                getView().updatedTravelInfo(updatedTravel);
            }
            else if(event.getType() == SyncTravelUpdatedEvent.Type.EXCEPTION_UPDATE) {
                VLOTravel updatedTravel = event.getData();

                getView().exceptionUpdatedTravelInfo(updatedTravel);
            }
        }
    }
}
