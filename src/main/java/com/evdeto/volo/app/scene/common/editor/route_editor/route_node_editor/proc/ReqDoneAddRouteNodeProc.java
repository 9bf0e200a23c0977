/*
 * Subscriber for the save use case. On completion it dismisses the editor; on error it logs the
 * trace and hides the loading bar.
 */
package com.evdeto.volo.app.scene.common.editor.route_editor.route_node_editor.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_node_editor.VLONodeEditorPresentationModel;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_node_editor.VLONodeEditorPresenter;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_node_editor.VLONodeEditorView;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_node_editor.proc.throwable.AddMapLogThrowable;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqDoneAddRouteNodeProc extends BaseProc<VLONodeEditorView,
        VLONodeEditorPresenter,
        VLONodeEditorPresentationModel,
        ReqDoneAddRouteNodeProc.Subscriber> {

    public ReqDoneAddRouteNodeProc(VLONodeEditorPresenter presenter) {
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
            // Unsubscribes before touching the view. The attach check covers a view that was
            // detached while the save ran.
            unsubscribe();

            if(isViewAttached()) getView().doneForDismiss();
        }

        @Override
        public void onError(Throwable e) {
            // An error leaves the editor open; the view is only told to hide the loading bar.
            printStackTrace(e);
            unsubscribe();
            if(isViewAttached()) getView().hideLoadingBar();

            if(isViewAttached()) {
                if(e instanceof AddMapLogThrowable) {
                }
            }
        }

        @Override
        public void onNext(Void aVoid) { }
    }
}
