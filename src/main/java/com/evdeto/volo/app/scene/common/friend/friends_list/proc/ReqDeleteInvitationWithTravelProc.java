/*
 * Handles the outcome of deleting a travel invitation, working with
 * ReqDeleteInvitationWithTravelUseCase, which completes without emitting on success. On completion
 * it hides the loading indicator and asks the presenter to reload the friends list. On error it
 * prints the stack trace, hides the loading indicator and shows a network toast. The view is
 * touched only while it is attached.
 */
package com.evdeto.volo.app.scene.common.friend.friends_list.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.common.friend.friends_list.VLOFriendsListPresentationModel;
import com.evdeto.volo.app.scene.common.friend.friends_list.VLOFriendsListPresenter;
import com.evdeto.volo.app.scene.common.friend.friends_list.VLOFriendsListView;
import com.evdeto.volo.repository.data.extra.VLOUtility;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqDeleteInvitationWithTravelProc extends BaseProc<VLOFriendsListView, VLOFriendsListPresenter, VLOFriendsListPresentationModel, ReqDeleteInvitationWithTravelProc.Subscriber> {

    public ReqDeleteInvitationWithTravelProc(VLOFriendsListPresenter presenter) {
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
            unsubscribe();

            if (isViewAttached()) {
                getView().hideLoading();

                // Reloading from the server, rather than editing the shown list, means the lists
                // are rebuilt from a fresh authors response.
                getPresenter().loadFriendsListItem();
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
