/*
 * Subscribes to a stream that carries no items. On completion, while the view is attached, it
 * opens the node editor for the model's travel and for the route-log node at the model's current
 * position. Errors are only logged, and the subscription is released.
 */
package com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.VLORouteEditorPresentationModel;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.VLORouteEditorPresenter;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.VLORouteEditorView;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.proc.throwable.AddRouteNodeThrowable;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqMoveAddRouteNodeProc extends BaseProc<VLORouteEditorView, VLORouteEditorPresenter, VLORouteEditorPresentationModel, ReqMoveAddRouteNodeProc.Subscriber> {
    public ReqMoveAddRouteNodeProc(VLORouteEditorPresenter presenter) {
        super(presenter);
    }

    @Override
    public ReqMoveAddRouteNodeProc.Subscriber getSubscriber() {
        return new ReqMoveAddRouteNodeProc.Subscriber();
    }

    @RxLogSubscriber
    public class Subscriber extends BaseSubscriber<Void> {
        @Override
        public void onCompleted() {
            // Unsubscribes before navigating, so the subscription is released even if the view is
            // gone.
            unsubscribe();

            if(isViewAttached()) {
                // The model's position must index an existing node, or get throws
                // IndexOutOfBoundsException.
                getView().moveVLONodeEditorFragment(getModel().getTravel(), getModel().getRouteLog().nodes.get(getModel().getPosition()));
            }
        }

        @Override
        public void onError(Throwable e) {
            unsubscribe();
            printStackTrace(e);

            if(isViewAttached()) {
                if(e instanceof AddRouteNodeThrowable) {
                }
            }
        }

        @Override
        public void onNext(Void aVoid) {

        }
    }
}
