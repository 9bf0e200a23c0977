/*
 * Opens the editor that matches the type of a timeline entry loaded for modification. Each
 * subscriber unsubscribes on its first event and does view work only while a view is attached.
 * onNext chooses the editor from the entry's type and passes the modification variant of that
 * editor's type enum. Photo entries are the only case that reads the model: its add-photo flag
 * decides between adding photos and modifying. Errors are printed, and completion does no view
 * work.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.VLOMapEditorFragment;
import com.evdeto.volo.app.scene.common.editor.photo_log_editor.VLOPhotoLogEditorFragment;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.VLORouteEditorFragment;
import com.evdeto.volo.app.scene.common.editor.text_editor.text_editor.VLOTextEditorFragment;
import com.evdeto.volo.app.scene.common.editor.title_editor.VLOTitleEditorFragment;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelinePresentationModel;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelinePresenter;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelineView;
import com.evdeto.volo.repository.data.model.VLOLog;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqEditTimelineCellProc extends BaseProc<VLOTimelineView, VLOTimelinePresenter, VLOTimelinePresentationModel, ReqEditTimelineCellProc.Subscriber> {

    public ReqEditTimelineCellProc(VLOTimelinePresenter presenter) {
        super(presenter);
    }

    @Override
    public Subscriber getSubscriber() {
        return new Subscriber();
    }

    @RxLogSubscriber
    public class Subscriber extends BaseSubscriber<VLOLog> {

        @Override
        public void onCompleted() {
            unsubscribe();
            if (isViewAttached()) {

            }
        }

        @Override
        public void onError(Throwable e) {
            printStackTrace(e);
            unsubscribe();
            if (isViewAttached()) {

            }
        }

        @Override
        public void onNext(VLOLog log) {
            // Unsubscribing first ends the stream after one entry, even if no view is attached.
            unsubscribe();
            if (isViewAttached()) {
                // Every branch passes 3 as the last argument, while the add-below subscriber
                // passes 4 to the same methods. Types with no case here open nothing.
                switch (log.type) {
                    case VLOLogTypeText:
                        getView().moveTextEditorModeChange(log, VLOTextEditorFragment.Type.VLOTextEditorTypeModification, 3);
                        break;
                    case VLOLogTypeTitle:
                        getView().moveTitleEditorModeChange(log, VLOTitleEditorFragment.Type.VLOTitleEditorTypeModification, 3);
                        break;
                    case VLOLogTypeMap:
                        getView().moveMapEditorModeChange(log, VLOMapEditorFragment.Type.VLOMapEditorTypeModification, 3);
                        break;
                    case VLOLogTypeRoute:
                        getView().moveRouteEditorModeChange(log, VLORouteEditorFragment.Type.VLORouteEditorTypeModification, 3);
                        break;
                    case VLOLogTypePhoto:
                        // ReqEditTimelineCellUseCase sets this flag just before it emits its
                        // entry, so the flag matches the request that produced that entry.
                        if (getModel().isAddPhoto()) {
                            getView().movePhotoEditorModeChange(log, VLOPhotoLogEditorFragment.Type.VLOPhotoLogEditorTypeAddPhoto, 3);
                        } else {
                            getView().movePhotoEditorModeChange(log, VLOPhotoLogEditorFragment.Type.VLOPhotoLogEditorTypeModification, 3);
                        }
                        break;
                }
            }
        }
    }

}
