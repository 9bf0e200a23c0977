/*
 * Presenter for the photo log editor that keeps the editor's state (travel, photo log, selected
 * and display date-times, caption and photo lists) in a presentation model and pushes it to the
 * view. The model holds three lists that are kept in step by index: the photo info items, the
 * selected photo items and the photo log's photos. Removals and swaps apply to all three.
 * saveVLOTravel must run before saveSelectedPhotoItemList, which reads the travel's hasDate.
 * doneAddPhotoLog normalises the caption and starts the save use case, and the Otto handlers react
 * to mosaic view layout, load and gesture events.
 */
package com.evdeto.volo.app.scene.common.editor.photo_log_editor;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.orhanobut.logger.Logger;
import com.evdeto.volo.app.scene.common.editor.photo_log_editor.event.MosaicViewGesturedEvent;
import com.evdeto.volo.app.scene.common.editor.photo_log_editor.event.MosaicViewLayoutedEvent;
import com.evdeto.volo.app.scene.common.editor.photo_log_editor.event.MosaicViewLoadCompleteEvent;
import com.evdeto.volo.app.scene.common.editor.photo_log_editor.proc.ReqDoneAddPhotoLogProc;
import com.evdeto.volo.app.scene.common.editor.photo_log_editor.proc.ReqDoneAddPhotoLogUseCase;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.item.PhotoItem;
import com.evdeto.volo.repository.data.model.VLOPhotoLog;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import lib.amoeba.bootstrap.library.app.ui.BasePresenter;
import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import org.joda.time.DateTime;

public class VLOPhotoLogEditorPresenter extends BasePresenter<VLOPhotoLogEditorView, VLOPhotoLogEditorPresentationModel> {

    /**
     * Assigned only in doneAddPhotoLog and read by resetAddPhotoLog, so it is null until the first
     * save request.
     */
    private UseCase reqDoneAddPhotoLogUseCase;

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
    }

    @Override
    protected VLOPhotoLogEditorPresentationModel createModel() {
        return new VLOPhotoLogEditorPresentationModel();
    }

    /**
     * Does nothing when no view is attached; the date stays in the model until the next load.
     */
    public void loadSelectedDateTime() {
        if(isViewAttached()) {
            getView().changeSelectedDateTime(getModel().getSelectedDateTime());
        }
    }

    public void loadDisplayDateTime() {
        if(isViewAttached()) {
            getView().changeDisplayDateTime(getModel().getDisplayDateTime());
        }
    }

    public void loadPhotoInfoItemList() {
        if(isViewAttached()) {
            getView().hideCaption();
            getView().renderPhotoInfoItemList(getModel().getPhotoInfoItemList());
            // The subtitle count is the size of the model's info list, read straight from the
            // field.
            getView().changePhotoCountSubTitle(getModel().photoInfoItemList.size());
        }
    }

    public void loadSelectedPhotoItemList() {
        if(isViewAttached()) {
            // Numbers the selected items in list order, so three items get select counts 1, 2 and
            // 3 before the view renders them.
            for(int i = 0; i< getModel().getSelectedPhotoItemList().size(); i++) {
                getModel().getSelectedPhotoItemList().get(i).setSelectCount(i + 1);
            }
            getView().renderSelectedPhotoItemList(getModel().getSelectedPhotoItemList());
        }
    }

    public void saveType(VLOPhotoLogEditorFragment.Type type) {
        getModel().setType(type);
    }

    public void saveVLOTravel(VLOTravel travel) {
        getModel().setTravel(travel);
    }

    /**
     * Converts the log's date into the log's own time zone before storing it. The display time is
     * taken only when hasTime is 1; otherwise the model's current display time is pushed back to
     * the view. This method calls getView without an attachment check, so a view must be attached.
     */
    public void saveVLOPhotoLog(VLOPhotoLog photoLog) {
        saveSelectedDateTime(photoLog.date.withZone(photoLog.timezone.getDateTimeZone()));

        if(photoLog.hasTime == 1) {
            saveDisplayDateTime(photoLog.displayTime);
        } else {
            loadDisplayDateTime();
        }

        getModel().setPhotoLog(photoLog);
        getModel().setVLOPhotoLogMapper();

        if(getModel().getCaption() != null) {
            getView().setCaption(getModel().getCaption());
        }
    }

    /**
     * Rebuilds the info list from scratch, one item per photo and in the same order, so the index
     * positions match the selected list that switchPhotoItem and removePhotoItemByName rely on.
     */
    public void saveSelectedPhotoItemList(ArrayList<PhotoItem> photoItemList, VLOPhotoLogEditorFragment.Type type) {
        getModel().setSelectedPhotoItemList(photoItemList);
        getModel().clearPhotoInfoItemListList();

        for(int i = 0; i < photoItemList.size(); i++) {
            getModel().addPhotoInfoItem(photoItemList.get(i).getImagePath(), photoItemList.get(i).getPhotoInfoRect(), photoItemList.get(i).getUserId());

            if(getModel().getCaption() != null) {
                getView().setCaption(getModel().getCaption());
            }

            // Unless adding below, the last photo's date becomes the selected date
            if(type != VLOPhotoLogEditorFragment.Type.VLOPhotoLogEditorTypeAddToBelow) {
                // Only the last photo is considered; for three photos, photo 2's date is used, and
                // only when it is non-null and the travel has dates.
                if(i == photoItemList.size() - 1 && photoItemList.get(i).date != null && getModel().getTravel().hasDate) {
                    getModel().setSelectedDateTime(photoItemList.get(i).date);
                    getView().changeSelectedDateTime(photoItemList.get(i).date);
                }
            }
            // This runs inside the loop with the same total each time, so an empty list leaves the
            // subtitle unchanged.
            getView().changePhotoCountSubTitle(photoItemList.size());
        }
    }

    /**
     * A null date is ignored and the view keeps showing the previous one.
     */
    public void saveSelectedDateTime(DateTime dateTime) {
        if(dateTime != null) {
            getModel().setSelectedDateTime(dateTime);
            getView().changeSelectedDateTime(getModel().selectedDateTime);
        }
    }

    public void saveDisplayDateTime(DateTime dateTime) {
        if(dateTime != null) {
            getModel().setDisplayDateTime(dateTime);
            getView().changeDisplayDateTime(getModel().displayDateTime);
        }
    }

    public void saveCaption(String caption) {
        getModel().setCaption(caption);
    }

    public void saveSelectedPhotoImagePath(int position, String imagePath) {
        getModel().setPhotoImagePath(position, imagePath);
    }

    public void saveSelectedPhotoBitmap(int position, Bitmap bitmap) { getModel().setPhotoBitmap(position, bitmap); }
    public void saveSelectedPhotoRect(int position, RectF photoRect) {
        getModel().setPhotoRect(position, photoRect);
    }

    /**
     * Each of the three lists loses at most its first entry whose name or path contains fileName.
     * The info list matches on the file name, while the other two lists match on the image path.
     */
    public void removePhotoItemByName(String fileName) {
        for(int i = 0; i < getModel().getPhotoInfoItemList().size(); i++) {
            if(getModel().getPhotoInfoItemList().get(i).getImageFileName() != null && getModel().getPhotoInfoItemList().get(i).getImageFileName().contains(fileName)) {
                getModel().getPhotoInfoItemList().remove(i);
                break;
            }
        }
        for(int i = 0 ; i < getModel().getSelectedPhotoItemList().size(); i++) {
            if(getModel().getSelectedPhotoItemList().get(i).getImagePath() != null && getModel().getSelectedPhotoItemList().get(i).getImagePath().contains(fileName)) {
                getModel().getSelectedPhotoItemList().remove(i);
                break;
            }
        }

        for(int i = 0; i < getModel().getPhotoLog().photos.size(); i++) {
            if(getModel().getPhotoLog().photos.get(i).getImagePath() != null && getModel().getPhotoLog().photos.get(i).getImagePath().contains(fileName)) {
                getModel().getPhotoLog().photos.remove(i);
                break;
            }
        }
    }

    /**
     * Positions i and j must be valid in both the info list and the selected list, or
     * Collections.swap throws.
     */
    public void switchPhotoItem(int i, int j) {
        Logger.i("[MOSAIC_PHOTO_GESTURE] switchPhotoItem : " + i + ", " + j + " : " + getModel().getPhotoInfoItemList().size()  + " / " + getModel().getSelectedPhotoItemList().size() + " / " + getModel().getPhotoLog().photos.size());

        java.util.Collections.swap(getModel().getPhotoInfoItemList(), i, j);
        java.util.Collections.swap(getModel().getSelectedPhotoItemList(), i, j);

        // The photo log's list is swapped only when both indices fit its size, because its length
        // can differ from the other two lists.
        if(i < getModel().getPhotoLog().photos.size() && j < getModel().getPhotoLog().photos.size()) {
            java.util.Collections.swap(getModel().getPhotoLog().photos, i, j);
        }
    }

    public boolean isSelectedPhotoItemList() {
        // True once at least one photo info item exists.
        return getModel().getPhotoInfoItemList().size() > 0 ? true : false;
    }

    /**
     * Replaces the model's photo log with a new empty one, then re-pushes both dates to an
     * attached view.
     */
    public void initVLOMapLog() {
        getModel().photoLog = new VLOPhotoLog();
        loadSelectedDateTime();
        loadDisplayDateTime();
    }

    public void doneAddPhotoLog() {
        // Starts as true, so a null caption or an empty string is also cleared.
        boolean isEmpty = true;
        CharSequence text = getModel().getCaption();

        // A caption made only of spaces is dropped
        if(text != null) {
            for (int i = 0; i < text.length(); i++) {
                // Only the plain space character counts as blank; a tab or newline keeps the
                // caption, and " a " is kept as it is.
                if(!" ".equals(String.valueOf(text.charAt(i)))) isEmpty = false;
            }
        }

        if(isEmpty){
            getModel().setCaption(null);
        }

        // Each call builds a new use case from the current model and overwrites the previous
        // reference. Results come back through a proc bound to this presenter.
        reqDoneAddPhotoLogUseCase = new ReqDoneAddPhotoLogUseCase(getContext(), getModel());
        reqDoneAddPhotoLogUseCase.execute(new ReqDoneAddPhotoLogProc(this).getSubscriber());
    }

    /**
     * Only valid after doneAddPhotoLog has run, since it unsubscribes the use case created there.
     */
    public void resetAddPhotoLog() {
        reqDoneAddPhotoLogUseCase.unsubscribe();
    }

    /**
     * Each handler acts only when the view is activated and the event carries its matching type.
     */
    @Subscribe
    public void onEvent(MosaicViewLayoutedEvent event) {
        if(isViewActivated() && event.getType() == MosaicViewLayoutedEvent.Type.MOSAIC_VIEW_LAYOUTED) {
            getView().updateMosaicPhotoView();
        }
    }

    @Subscribe
    public void onEvent(MosaicViewLoadCompleteEvent event) {
        if(isViewActivated() && event.getType() == MosaicViewLoadCompleteEvent.Type.MOSAIC_VIEW_LOAD_COMPLETE) {
            getView().hideLoadingBar();
            getView().loadCompletePhoto();
        }
    }

    @Subscribe
    public void onEvent(MosaicViewGesturedEvent event) {
        if(isViewActivated() && event.getType() == MosaicViewGesturedEvent.Type.MOSAIC_VIEW_GESTURED) {
            getView().enableTitleBarCheckBtn();
        }
    }
}
