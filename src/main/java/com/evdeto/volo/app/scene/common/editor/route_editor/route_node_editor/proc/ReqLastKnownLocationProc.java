/*
 * Delivers device locations to the editor view. The first location is logged and shown, and the
 * subscription then ends. Errors are only logged, and the view is not told.
 */
package com.evdeto.volo.app.scene.common.editor.route_editor.route_node_editor.proc;

import android.location.Location;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.orhanobut.logger.Logger;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_node_editor.VLONodeEditorPresentationModel;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_node_editor.VLONodeEditorPresenter;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_node_editor.VLONodeEditorView;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqLastKnownLocationProc extends BaseProc<VLONodeEditorView,
        VLONodeEditorPresenter,
        VLONodeEditorPresentationModel,
        ReqLastKnownLocationProc.Subscriber> {

    public ReqLastKnownLocationProc(VLONodeEditorPresenter presenter) {
        super(presenter);
    }

    @Override
    public Subscriber getSubscriber() {
        return new Subscriber();
    }

    @RxLogSubscriber
    public class Subscriber extends BaseSubscriber<Location> {
        @Override
        public void onCompleted() {
            unsubscribe();
        }

        @Override
        public void onError(Throwable t) {
            unsubscribe();
            printStackTrace(t);
        }

        @Override
        public void onNext(Location location) {
            // Unsubscribes before using the value, so only the first location from the merged
            // stream reaches the view and later updates are dropped.
            unsubscribe();
            Logger.i("[REACTIVE_LOCATION] " + location);
            if(isViewAttached()) getView().displayMyLocation(location);
        }
    }
}
