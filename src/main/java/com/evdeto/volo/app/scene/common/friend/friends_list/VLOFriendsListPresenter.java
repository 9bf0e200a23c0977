/*
 * Drives the friends-list screen. It forwards network-state events and connectivity checks to the
 * view as online or offline modes, and starts the use cases that load a travel's authors or delete
 * an invitation. It also stores the user, travel, view mode and selected positions in the shared
 * presentation model. The use cases receive the context and that same model, and report back
 * through subscriber objects built around this presenter. View calls are guarded by
 * isViewAttached, except in checkNetworkConnectivity.
 */
package com.evdeto.volo.app.scene.common.friend.friends_list;

import android.support.annotation.MainThread;

import com.evdeto.volo.app.scene.common.friend.friends_list.proc.ReqAuthorsWithTravelProc;
import com.evdeto.volo.app.scene.common.friend.friends_list.proc.ReqAuthorsWithTravelUseCase;
import com.evdeto.volo.app.scene.common.friend.friends_list.proc.ReqDeleteInvitationWithTravelProc;
import com.evdeto.volo.app.scene.common.friend.friends_list.proc.ReqDeleteInvitationWithTravelUseCase;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOUser;
import com.squareup.otto.Subscribe;

import lib.amoeba.bootstrap.library.app.ui.BasePresenter;
import lib.amoeba.bootstrap.library.app.ui.event.NetworkEvent;
import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

public class VLOFriendsListPresenter extends BasePresenter<VLOFriendsListView, VLOFriendsListPresentationModel> {

	/**
	 * Holds the most recently started load use case. Each loadFriendsListItem call replaces it.
	 */
	private UseCase reqAuthorsWithTravelUseCase;
	private UseCase reqDeleteInvitationWithTravelUseCase;

	public VLOFriendsListPresenter() {
	}

	@Override
	public void detachView(boolean retainInstance) {
		super.detachView(retainInstance);
	}

	@Override
	protected VLOFriendsListPresentationModel createModel() {
		return new VLOFriendsListPresentationModel();
	}

	/**
	 * Otto delivers the event here. Only NETWORK_STATE events are handled, and only while a view
	 * is attached. The event data is cast to Boolean, where true selects online mode and false
	 * selects offline mode.
	 */
	@Subscribe
	@MainThread
	public void onEvent(NetworkEvent event) {
		if(isViewAttached() && event.getType() == NetworkEvent.Type.NETWORK_STATE) {
			if((Boolean) event.getData()) {
				getView().networkOnLineMode();
			} else {
				getView().networkOffLineMode();
			}
		}
	}

	/**
	 * Shows the loading state only when a view is attached, but starts the request either way. The
	 * result is handled by the subscriber of a ReqAuthorsWithTravelProc bound to this presenter.
	 */
	public void loadFriendsListItem(){
		if(isViewAttached()) {
			getView().showLoading();
		}

		reqAuthorsWithTravelUseCase = new ReqAuthorsWithTravelUseCase(getContext(), getModel());
		reqAuthorsWithTravelUseCase.execute( new ReqAuthorsWithTravelProc(this).getSubscriber() );
	}

	/**
	 * Works the same way as loadFriendsListItem, but runs the delete-invitation use case. Which
	 * invitation is deleted depends on the model the use case receives.
	 */
	public void removeInvitedFriend(){
		if(isViewAttached()) {
			getView().showLoading();
		}

		reqDeleteInvitationWithTravelUseCase = new ReqDeleteInvitationWithTravelUseCase(getContext(), getModel());
		reqDeleteInvitationWithTravelUseCase.execute( new ReqDeleteInvitationWithTravelProc(this).getSubscriber() );
	}

	/**
	 * Hands the view the user the model reports as selected. Nothing happens when no view is
	 * attached.
	 */
	public void loadSelectedInvitedVLOUser () {
		if(isViewAttached()) {
			getView().moveTravelList(getModel().getSelectedVLOUser());
		}
	}

	public void saveVLOUser(VLOUser user) {
		getModel().setUser(user);
	}

	public void saveVLOTravel(VLOTravel travel) {
		getModel().setTravel(travel);
	}

	public void saveViewMode(boolean isViewMode) {
		getModel().setViewMode(isViewMode);
	}

	public void loadViewMode() {
		if(isViewAttached()) {
			getView().changeViewMode(getModel().isViewMode());
		}
	}

	/**
	 * The first argument is the list index that the layouts report (0 for invited, 1 for
	 * accepted), and the second is the row index within that list.
	 */
	public void saveSelectedUserId(int statusPosition, int selectedInvitedPosition) {
		getModel().setSelectedStatusPosition(statusPosition);
		getModel().setSelectedPosition(selectedInvitedPosition);
	}

	/**
	 * Compares the model's current user id with the id the model reports for the selected user.
	 */
	public boolean equalsCurrentUserIdWithSelectedUserPosition() {
		return (getModel().getCurrentUserId() == getModel().getSelectedUserId()) ? true : false;
	}

	/**
	 * Reads connectivity directly instead of waiting for a NetworkEvent. It calls getView()
	 * without an attachment check.
	 */
	@MainThread
	public void checkNetworkConnectivity() {
		if (!isNetworkConnected()) {
			getView().networkOffLineMode();
		} else {
			getView().networkOnLineMode();
		}
	}
}
