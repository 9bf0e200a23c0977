/*
 * Shows the device's location on the map editor from the first location the stream emits. The
 * Subscriber handles only one value: onNext unsubscribes at once and passes the Location to the
 * view. Errors are only logged, and the view is never told about them.
 */
package com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.proc;

import android.location.Location;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.VLOMapEditorPresentationModel;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.VLOMapEditorPresenter;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.VLOMapEditorView;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqLastKnownLocationProc extends BaseProc<VLOMapEditorView, VLOMapEditorPresenter, VLOMapEditorPresentationModel, ReqLastKnownLocationProc.Subscriber> {

    @Override
    public ReqLastKnownLocationProc.Subscriber getSubscriber() {
        return new ReqLastKnownLocationProc.Subscriber();
    }

    public ReqLastKnownLocationProc(VLOMapEditorPresenter presenter) {
        super(presenter);
    }

    @RxLogSubscriber
    public class Subscriber extends BaseSubscriber<Location> {

        @Override
        public void onCompleted() {
            // Unsubscribing here also covers a stream that completes without emitting a location.
            unsubscribe();
        }

        @Override
        public void onError(Throwable e) {
            unsubscribe();

            printStackTrace(e);
        }

        @Override
        public void onNext(Location location) {
            // Unsubscribing before the view call drops every later location, so a merged source of
            // last known and live updates is read only once.
            unsubscribe();

            // The view can detach while a location is pending, so displayMyLocation is called only
            // while it is attached.
            if (isViewAttached()) {
                getView().displayMyLocation(location);
            }
        }
    }
}
