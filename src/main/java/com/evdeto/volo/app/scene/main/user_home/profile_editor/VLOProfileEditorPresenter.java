/*
 * Drives the profile editor. It stores each edit in the model, and it toggles the done button by
 * comparing the edit with the stored user. It also reacts to crop and network events delivered by
 * Otto. On done, it copies the edits into the user and starts the update use case. saveVLOUser has
 * to run before any save call or crop event, since those dereference the model's user.
 */
package com.evdeto.volo.app.scene.main.user_home.profile_editor;

import android.support.annotation.MainThread;

import com.evdeto.volo.app.scene.common.extra.gallery.image_crop.event.CropInfoEvent;
import com.evdeto.volo.app.scene.main.user_home.profile_editor.proc.ReqDoneUpdateProfileProc;
import com.evdeto.volo.app.scene.main.user_home.profile_editor.proc.ReqDoneUpdateProfileUseCase;
import com.evdeto.volo.repository.data.model.VLOUser;
import com.squareup.otto.Subscribe;

import lib.amoeba.bootstrap.library.app.ui.BasePresenter;
import lib.amoeba.bootstrap.library.app.ui.event.NetworkEvent;
import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

public class VLOProfileEditorPresenter
    extends BasePresenter<VLOProfileEditorView, VLOProfileEditorPresentationModel> {

  /**
   * A new instance is built on each doneUpdateProfile call.
   */
  private UseCase reqDoneUpdateProfileUseCase;

  @Override protected VLOProfileEditorPresentationModel createModel() {
    return new VLOProfileEditorPresentationModel();
  }

  @Override public void detachView(boolean retainInstance) {
    super.detachView(retainInstance);
  }


  //***********************************************************************************************
  //  Subscribe Event
  //***********************************************************************************************

  @Subscribe public void onEvent(final CropInfoEvent event) {
    // Any cropped photo is stored and flagged as changed. The button is enabled only if the crop's
    // imagePath differs from the user's current profile image path.
    if (event.getType() == CropInfoEvent.Type.IMAGE_CROP) {
      getModel().setPhoto(event.getData().cropPhoto);
      getModel().setProfileImageChanged(true);
      getView().showProfilePhoto(event.getData().cropPhoto);
      if (!event.getData().cropPhoto.imagePath.equals(getModel().getUser().profileImage.imagePath)) {
        getView().enabledDoneButton();
      } else {
        getView().disenabledDoneButton();
      }
    }
  }

  @MainThread @Subscribe public void onEvent(final NetworkEvent event) {
    // Events that arrive while no view is attached are ignored.
    if (isViewAttached() && event.getType() == NetworkEvent.Type.NETWORK_STATE) {
      if (event.getData()) {
        getView().networkOnLineMode();
      } else {
        getView().networkOffLineMode();
      }
    }
  }


  //***********************************************************************************************
  //  Public Method
  //***********************************************************************************************

  public boolean loadIsProfileImageChanged() {
    return getModel().isProfileImageChanged();
  }

  public void saveVLOUser(VLOUser user) {
    getModel().setUser(user);
    getView().showProfileUser(getModel().getUser());
  }

  public void saveDisplayName(String displayName) {
    getModel().setDisplayName(displayName);
    // For example, with user name "Ann", typing "Anna" enables the button and typing "Ann" again
    // disables it. The button follows only the field edited last.
    if (!displayName.equals(getModel().getUser().displayName)) {
      getView().enabledDoneButton();
    } else {
      getView().disenabledDoneButton();
    }
  }

  public void saveDescription(String description) {
    getModel().setDescription(description);
    if (!description.equals(getModel().getUser().userDescription)) {
      getView().enabledDoneButton();
    } else {
      getView().disenabledDoneButton();
    }
  }

  public void saveEmail(String email) {
    getModel().setEmail(email);
    if (!email.equals(getModel().getUser().email)) {
      getView().enabledDoneButton();
    } else {
      getView().disenabledDoneButton();
    }
  }

  public void saveUserName(String userName) {
    // This only forwards the value to the view; the model is not touched.
    getView().setUserName(userName);
  }

  public void doneUpdateProfile() {
    if (isViewAttached()) {
      getView().showLoading();
    }

    // Only a changed display name or description raises isProfileChanged. An email difference does
    // not, and the flag is not cleared here.
    if (!getModel().getUser().displayName.equals(getModel().getDisplayName())) {
      getModel().setProfileChanged(true);
    } else if (!getModel().getUser().userDescription.equals(getModel().getDescription())) {
      getModel().setProfileChanged(true);
    }
    // The edits are written onto the model's user object so that the use case, which receives the
    // whole model, sends the new values.
    getModel().getUser().displayName = getModel().getDisplayName();
    getModel().getUser().userDescription = getModel().getDescription();
    getModel().getUser().email = getModel().getEmail();
    reqDoneUpdateProfileUseCase = new ReqDoneUpdateProfileUseCase(getContext(), getModel());
    // The proc gets this presenter so that its subscriber can report the request's outcome back.
    reqDoneUpdateProfileUseCase.execute(new ReqDoneUpdateProfileProc(this).getSubscriber());
  }

  @MainThread public void checkNetworkConnectivity() {
    // Loading is shown before the connectivity check, whichever mode follows.
    getView().showLoading();
    if (!isNetworkConnected()) {
      getView().networkOffLineMode();
    } else {
      getView().networkOnLineMode();
    }
  }
}
