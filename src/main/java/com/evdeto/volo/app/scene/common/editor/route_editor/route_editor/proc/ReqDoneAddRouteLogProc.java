/*
 * Reacts to the result of finishing a route log. The subscriber it creates gets a pair of flags.
 * While the view is attached, it either moves to the timeline table or updates it, using the
 * presentation model's travel and route log.
 */
package com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.proc;

import android.util.Pair;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.VLORouteEditorPresentationModel;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.VLORouteEditorPresenter;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.VLORouteEditorView;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.proc.throwable.AddRouteNodeThrowable;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqDoneAddRouteLogProc extends BaseProc<VLORouteEditorView, VLORouteEditorPresenter, VLORouteEditorPresentationModel, ReqDoneAddRouteLogProc.Subscriber> {

    public ReqDoneAddRouteLogProc(VLORouteEditorPresenter presenter) {
        super(presenter);
    }

    @Override
    public ReqDoneAddRouteLogProc.Subscriber getSubscriber() {
        return new ReqDoneAddRouteLogProc.Subscriber();
    }

    @RxLogSubscriber
    public class Subscriber extends BaseSubscriber<Pair<Boolean, Boolean>> {
        @Override
        public void onCompleted() {
            // Releases the subscription once the single result has been delivered.
            unsubscribe();
        }

        @Override
        public void onError(Throwable e) {
            // Errors are logged and the subscription is released.
            printStackTrace(e);
            unsubscribe();

            if(isViewAttached()) {
                if(e instanceof AddRouteNodeThrowable) {
                }
            }
        }

        @Override
        public void onNext(Pair<Boolean, Boolean> result) {
            // The view may detach before the result arrives; the check keeps it from being called
            // after that.
            if(isViewAttached()) {
                // A false first flag means moving to a new timeline table. A true one updates the
                // existing one, passing the second flag along as the date-changed value.
                if(!result.first) {
                    getView().moveTimelineTableFragment(getModel().travel, getModel().getRouteLog());
                } else {
                    getView().updateTimelineTableFragment(getModel().travel, getModel().getRouteLog(), result.second);
                }
            }
        }
    }
}
