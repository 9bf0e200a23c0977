/*
 * Lists what the presenter asks of the screen: show profile data, toggle the done button, show or
 * hide loading, and switch between online and offline modes.
 */
package com.evdeto.volo.app.scene.main.user_home.profile_editor;

import com.evdeto.volo.repository.data.model.VLOPhoto;
import com.evdeto.volo.repository.data.model.VLOUser;

import lib.amoeba.bootstrap.library.app.ui.BaseView;

public interface VLOProfileEditorView extends BaseView {

  void showProfilePhoto(VLOPhoto photo);

  void showProfileUser(VLOUser user);

  void enabledDoneButton();

  void disenabledDoneButton();

  void setUserName(String userName);

  void doneUpdateProfile(VLOUser user);

  void showLoading();

  void hideLoading();

  void networkOnLineMode();

  void networkOffLineMode();

}
