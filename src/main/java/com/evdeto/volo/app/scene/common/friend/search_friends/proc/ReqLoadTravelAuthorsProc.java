/*
 * Handles the outcome of a Void-typed request for the search-friends presenter. getSubscriber
 * creates a fresh Subscriber for each run. On completion, the Subscriber hides loading and moves
 * to the friends list. On error, it prints the stack trace, hides loading and shows a network
 * toast. Both terminal paths unsubscribe first and skip view calls when no view is attached.
 */
package com.evdeto.volo.app.scene.common.friend.search_friends.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.common.friend.search_friends.VLOSearchFriendsPresentationModel;
import com.evdeto.volo.app.scene.common.friend.search_friends.VLOSearchFriendsPresenter;
import com.evdeto.volo.app.scene.common.friend.search_friends.VLOSearchFriendsView;
import com.evdeto.volo.repository.data.extra.VLOUtility;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqLoadTravelAuthorsProc extends BaseProc <VLOSearchFriendsView, VLOSearchFriendsPresenter, VLOSearchFriendsPresentationModel,ReqLoadTravelAuthorsProc.Subscriber> {

    public ReqLoadTravelAuthorsProc(VLOSearchFriendsPresenter paramPresenter) {
        super(paramPresenter);
    }

    @Override
    public Subscriber getSubscriber() {
        // A new instance each time, because an rx Subscriber that has unsubscribed receives no
        // further events.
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

                getView().moveFriendsListFragment();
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

            VLOUtility.showNetworkExceptionToast(throwable);
        }

        @Override
        public void onNext(Void aVoid) {

            // Items carry nothing, being Void, so all of the handling happens in onCompleted and
            // onError.
            if (!isViewAttached()) {
                return;
            }

        }
    }
}
