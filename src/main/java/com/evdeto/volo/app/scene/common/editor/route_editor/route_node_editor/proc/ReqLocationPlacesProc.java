/*
 * Applies place-search results to the editor. Each result batch replaces the model's list.
 * Completion hides the loading bar, renders the list and refreshes the top-bar buttons. Errors
 * only hide the loading bar, so the placeholder list from loadLocationPlaces stays on screen.
 */
package com.evdeto.volo.app.scene.common.editor.route_editor.route_node_editor.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.item.MapLocationItem;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_node_editor.VLONodeEditorPresentationModel;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_node_editor.VLONodeEditorPresenter;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_node_editor.VLONodeEditorView;

import java.util.ArrayList;
import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqLocationPlacesProc extends BaseProc<VLONodeEditorView,
        VLONodeEditorPresenter,
        VLONodeEditorPresentationModel,
        ReqLocationPlacesProc.Subscriber> {

    public ReqLocationPlacesProc(VLONodeEditorPresenter presenter) {
        super(presenter);
    }

    @Override
    public Subscriber getSubscriber() {
        return new Subscriber();
    }

    @RxLogSubscriber
    public class Subscriber extends BaseSubscriber<List<MapLocationItem>> {
        @Override
        public void onCompleted() {
            // Unsubscribes before rendering the list that onNext assembled.
            unsubscribe();

            if(isViewAttached()) {
                getView().hideLoadingBar();
                getView().renderMapLocationList(getModel().getMapLocationItemList());
                getView().updateTopBarBtnStatus();
            }
        }

        @Override
        public void onError(Throwable e) {
            unsubscribe();
            printStackTrace(e);

            if(isViewAttached()) {
                getView().hideLoadingBar();
            }
        }

        @Override
        public void onNext(List<MapLocationItem> mapLocationItem) {
            // Model changes are skipped when no view is attached, so results arriving after a
            // detach are dropped.
            if(isViewAttached()) {
                getModel().clearMapLocationItemList();
                // A copy of the results becomes the list, and then the model's selected item and
                // the custom-location item are added to it, in that order.
                getModel().setMapLocationItemList(new ArrayList<>(mapLocationItem));
                getModel().addSelectedLocationItem();

                getModel().addCreateCustomLocationItem(getContext());

                // For an empty result the empty message stays visible; the list itself is rendered
                // in onCompleted.
                if(mapLocationItem != null && mapLocationItem.size() != 0) getView().hideMapLocationListEmptyMessage();
            }
        }
    }
}
