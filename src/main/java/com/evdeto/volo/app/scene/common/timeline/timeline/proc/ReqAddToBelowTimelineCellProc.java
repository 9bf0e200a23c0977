/*
 * Receives a newly built timeline entry and opens the matching editor in add-below mode. Each
 * subscriber from getSubscriber drops its subscription on its first event and then acts only while
 * a view is still attached. onNext picks the editor from the entry's type and passes the entry
 * along with the add-below variant of that editor's type enum. Errors are printed, and completion
 * does no view work.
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

public class ReqAddToBelowTimelineCellProc extends BaseProc<VLOTimelineView, VLOTimelinePresenter, VLOTimelinePresentationModel, ReqAddToBelowTimelineCellProc.Subscriber> {

    public ReqAddToBelowTimelineCellProc(VLOTimelinePresenter presenter) {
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
            // Unsubscribing before the view check ends the stream after the first entry, even when
            // no view is attached and nothing is opened.
            unsubscribe();
            if (isViewAttached()) {
                // Each branch passes 4 as the last argument, while the edit subscriber passes 3 to
                // the same view methods. A type with no case here, such as a day entry, opens
                // nothing.
                switch (log.type) {
                    case VLOLogTypeText:
                        getView().moveTextEditorModeChange(log, VLOTextEditorFragment.Type.VLOTextEditorTypeAddToBelow, 4);
                        break;
                    case VLOLogTypeTitle:
                        getView().moveTitleEditorModeChange(log, VLOTitleEditorFragment.Type.VLOTitleEditorTypeAddToBelow, 4);
                        break;
                    case VLOLogTypeMap:
                        getView().moveMapEditorModeChange(log, VLOMapEditorFragment.Type.VLOMapEditorTypeAddToBelow, 4);
                        break;
                    case VLOLogTypeRoute:
                        getView().moveRouteEditorModeChange(log, VLORouteEditorFragment.Type.VLORouteEditorTypeAddToBelow, 4);
                        break;
                    case VLOLogTypePhoto:
                        getView().movePhotoEditorModeChange(log, VLOPhotoLogEditorFragment.Type.VLOPhotoLogEditorTypeAddToBelow, 4);
                        break;
                }
            }
        }
    }

}
