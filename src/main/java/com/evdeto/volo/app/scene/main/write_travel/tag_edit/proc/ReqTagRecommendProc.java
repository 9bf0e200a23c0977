/*
 * Turns the result of the tag recommendation stream into view updates. On completion it renders
 * the recommended list that the model holds. On certain failures it falls back to the tags
 * returned by the model's loadTagsInApp. Loading is hidden in both paths whenever isViewAttached()
 * reports true.
 */
package com.evdeto.volo.app.scene.main.write_travel.tag_edit.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.main.write_travel.tag_edit.VLOTagEditPresentationModel;
import com.evdeto.volo.app.scene.main.write_travel.tag_edit.VLOTagEditPresenter;
import com.evdeto.volo.app.scene.main.write_travel.tag_edit.VLOTagEditView;
import com.evdeto.volo.exception.VLOException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqTagRecommendProc extends BaseProc<VLOTagEditView, VLOTagEditPresenter, VLOTagEditPresentationModel, ReqTagRecommendProc.Subscriber> {

    public ReqTagRecommendProc(VLOTagEditPresenter presenter) {
        super(presenter);
    }

    @Override
    public Subscriber getSubscriber() {
        return new Subscriber();
    }

    @RxLogSubscriber
    public class Subscriber extends BaseSubscriber<Void> {

        @Override
        public void onError(Throwable e) {
            unsubscribe();

            printStackTrace(e);

            if (isViewAttached()) {
                getView().hideLoading();

            }
            // Only a VLOException, an unknown host or a socket timeout gets the fallback list; any
            // other error just hides loading and leaves the list unrendered.
            if(e instanceof VLOException
                    || e instanceof UnknownHostException
                    || e instanceof SocketTimeoutException )  {
                if(isViewAttached()) {
                    getView().renderRecommendTagList(getModel().loadTagsInApp());
                }
            }
        }

        @Override
        public void onCompleted() {
            unsubscribe();

            if (isViewAttached()) {
                getView().hideLoading();
                // getRecommendTagList is the list the use case fills before the stream completes.
                getView().renderRecommendTagList(getModel().getRecommendTagList());
            }
        }

        @Override
        public void onNext(Void aVoid) {
            if (!isViewAttached()) {
                return;
            }
        }
    }
}
