/*
 * Fills the map editor's place list from a stream of nearby-place lists. Each emitted list
 * replaces the model's items and then gets two extra entries: the selected location and the
 * custom-location entry. On completion the loading bar is hidden and the model's list is rendered.
 * On error the bar is also hidden, and the error is only logged.
 */
package com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.VLOMapEditorPresentationModel;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.VLOMapEditorPresenter;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.VLOMapEditorView;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.item.MapLocationItem;

import java.util.ArrayList;
import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqLocationPlacesProc extends BaseProc<VLOMapEditorView, VLOMapEditorPresenter, VLOMapEditorPresentationModel, ReqLocationPlacesProc.Subscriber> {

    @Override
    public Subscriber getSubscriber() {
        return new Subscriber();
    }

    public ReqLocationPlacesProc(VLOMapEditorPresenter presenter) {
        super(presenter);
    }

    @RxLogSubscriber
    public class Subscriber extends BaseSubscriber<List<MapLocationItem>> {

        @Override
        public void onCompleted() {
            // Unsubscribe runs before any view check, so the subscription ends even when the view
            // is gone.
            unsubscribe();

            if (isViewAttached()) {
                getView().hideLoadingBar();

                // The model's list is rendered rather than the emitted one, so it includes the two
                // appended entries.
                getView().renderMapLocationList(getModel().getMapLocationItemList());
            }

        }

        @Override
        public void onError(Throwable e) {
            unsubscribe();

            printStackTrace(e);

            if (isViewAttached()) {
                // Hiding the bar on failure keeps it from staying on screen when no results
                // arrive.
                getView().hideLoadingBar();
            }
        }

        @Override
        public void onNext(List<MapLocationItem> mapLocationItemList) {
            // If the view has detached, the model is left untouched as well.
            if (isViewAttached()) {
                // 기존 아이템 제거
                getModel().clearMapLocationItemList();
                // 서버에서 받아온 데이터 할당
                getModel().setMapLocationItemList(new ArrayList<>(mapLocationItemList));
                // 선택한 장소 location item 추가
                getModel().addSelectedLocationItem();
                // 사용자 지정 안내문
                getModel().addCreateCustomLocationItem(getContext());

                // For an empty result the empty-list message stays visible, even though the model
                // still holds the two appended entries.
                if (mapLocationItemList != null && mapLocationItemList.size() != 0) {
                    getView().hideMapLocationListEmptyMessage();
                }
            }

        }
    }
}
