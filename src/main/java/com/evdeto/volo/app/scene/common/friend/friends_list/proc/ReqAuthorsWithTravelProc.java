/*
 * Shows the result of the travel-authors request on the friends list screen, working with
 * ReqAuthorsWithTravelUseCase, which fills the presentation model and then completes without
 * emitting. The subscriber reads the model only once the stream completes, hiding the loading
 * indicator and rendering both friend lists. On failure it prints the stack trace and shows a
 * network toast instead. It touches the view only while the view is attached.
 */
package com.evdeto.volo.app.scene.common.friend.friends_list.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.common.friend.friends_list.VLOFriendsListPresentationModel;
import com.evdeto.volo.app.scene.common.friend.friends_list.VLOFriendsListPresenter;
import com.evdeto.volo.app.scene.common.friend.friends_list.VLOFriendsListView;
import com.evdeto.volo.repository.data.extra.VLOUtility;

import java.util.ArrayList;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqAuthorsWithTravelProc extends BaseProc<VLOFriendsListView, VLOFriendsListPresenter, VLOFriendsListPresentationModel, ReqAuthorsWithTravelProc.Subscriber> {

    public ReqAuthorsWithTravelProc(VLOFriendsListPresenter presenter) {
        super(presenter);
    }

    @Override
    public Subscriber getSubscriber() {
        return new Subscriber();
    }

    @RxLogSubscriber
    public class Subscriber extends BaseSubscriber<Void> {
        @Override
        public void onCompleted() {
            // The subscriber unsubscribes before any view work, in both the completion and the
            // error path.
            unsubscribe();

            if (isViewAttached()) {
                getView().hideLoading();

                // In view mode the invited list is rendered empty, so pending invitations are
                // hidden, while the accepted list is rendered in every mode.
                if (getModel().isViewMode()) {
                    getView().renderInvitedFriendsList(new ArrayList<>());
                } else {
                    getView().renderInvitedFriendsList(getModel().getInvitedFriendItemList());
                }
                getView().renderAcceptedFriendsList(getModel().getAcceptedFriendItemList());
            }
        }

        @Override
        public void onError(Throwable e) {
            unsubscribe();
            printStackTrace(e);

            if (isViewAttached()) {
                getView().hideLoading();
                VLOUtility.showNetworkExceptionToast(e);
            }
        }

        @Override
        public void onNext(Void Void) {
            if (isViewAttached()) {
            }
        }
    }
}
