/*
 * Runs the search and invite requests for the search friends screen. Each call shows the loading
 * indicator when a view is attached, builds a use case over the shared presentation model, and
 * executes it with a subscriber from the matching Proc, which receives this presenter.
 */
package com.evdeto.volo.app.scene.common.friend.search_friends;

import com.evdeto.volo.app.scene.common.friend.search_friends.proc.ReqLoadTravelAuthorsProc;
import com.evdeto.volo.app.scene.common.friend.search_friends.proc.ReqLoadTravelAuthorsUseCase;
import com.evdeto.volo.app.scene.common.friend.search_friends.proc.ReqSearchUsersProc;
import com.evdeto.volo.app.scene.common.friend.search_friends.proc.ReqSearchUsersUseCase;
import com.evdeto.volo.repository.data.model.VLOTravel;

import lib.amoeba.bootstrap.library.app.ui.BasePresenter;
import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

public class VLOSearchFriendsPresenter
    extends BasePresenter<VLOSearchFriendsView, VLOSearchFriendsPresentationModel> {

  private UseCase reqSearchUsersUseCase;
  private UseCase reqTravelAuthorsUseCase;

  @Override
  public void detachView(boolean retainInstance) {
    super.detachView(retainInstance);
  }

  @Override
  protected VLOSearchFriendsPresentationModel createModel() {
    return new VLOSearchFriendsPresentationModel();
  }

  public void searchUserWithQuery(String username, VLOTravel travel) {
    if (isViewAttached()) {
      getView().showLoading();
    }

    // A new use case replaces the field on every search, so only the latest one stays referenced.
    reqSearchUsersUseCase = new ReqSearchUsersUseCase(getContext(), this.getModel(), username, travel);
    reqSearchUsersUseCase.execute(new ReqSearchUsersProc(this).getSubscriber());
  }

  public void inviteUserWithTravel(VLOTravel travel, int userId) {
    if (isViewAttached()) {
      getView().showLoading();
    }

    // The user id is passed on as its decimal string, for example 42 becomes "42".
    reqTravelAuthorsUseCase = new ReqLoadTravelAuthorsUseCase(getContext(), this.getModel(), travel, Integer.toString(userId));
    reqTravelAuthorsUseCase.execute(new ReqLoadTravelAuthorsProc(this).getSubscriber());
  }

}
