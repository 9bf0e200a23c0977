/*
 * Handles the outcome of the user-search request for the search-friends presenter, with a fresh
 * Subscriber from each getSubscriber call. On completion, it hides loading and renders the model's
 * friends list. On error, it prints the stack trace, hides loading and shows a network toast. Each
 * terminal path unsubscribes first and skips view calls when no view is attached.
 */
package com.evdeto.volo.app.scene.common.friend.search_friends.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.common.friend.search_friends.VLOSearchFriendsPresentationModel;
import com.evdeto.volo.app.scene.common.friend.search_friends.VLOSearchFriendsPresenter;
import com.evdeto.volo.app.scene.common.friend.search_friends.VLOSearchFriendsView;
import com.evdeto.volo.repository.data.extra.VLOUtility;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqSearchUsersProc extends BaseProc<VLOSearchFriendsView, VLOSearchFriendsPresenter, VLOSearchFriendsPresentationModel, ReqSearchUsersProc.Subscriber> {

    public ReqSearchUsersProc(VLOSearchFriendsPresenter paramPresenter) {
        super(paramPresenter);
    }

    @Override
    public Subscriber getSubscriber() {
        return new Subscriber();
    }

    @RxLogSubscriber
    public class Subscriber extends BaseSubscriber<Void> {

        public Subscriber() {
            super();
        }

        @Override
        public void onCompleted() {

            unsubscribe();

            if (isViewAttached()) {

                getView().hideLoading();


                // The list is read after completion because the use case writes results into the
                // model and emits no items. onNext therefore has nothing to render.
                getView().renderSearchFriends(getModel().getFriendsItemList());
            }
        }

        @Override
        public void onError(Throwable throwable) {

            unsubscribe();

            printStackTrace(throwable);

            if (!isViewAttached()) {
                return;
            }

            getView().hideLoading();

            // The toast depends only on the throwable, so HTTP error codes and network failures
            // both end up here.
            VLOUtility.showNetworkExceptionToast(throwable);
        }

        @Override
        public void onNext(Void aVoid) {

            if (!isViewAttached()) {
                return;
            }

        }
    }
}
