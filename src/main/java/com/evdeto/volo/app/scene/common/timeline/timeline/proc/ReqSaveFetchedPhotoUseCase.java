/*
 * Turns a downloaded image file into a locally saved photo. It decodes the file, saves it through
 * photo.savePhoto with the given rect, persists the updated photo, and repoints both the given
 * item and the matching sub-item in the model's timeline list to the new local image name. The
 * work is deferred until subscription, and the Runnable is emitted at the end whether or not the
 * save happened.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.proc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.provider.MediaStore;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelinePresentationModel;
import com.evdeto.volo.app.scene.common.timeline.timeline.event.SaveFetchedPhotoEvent;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.PhotoLogItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.PhotoLogSubItem;
import com.evdeto.volo.repository.data.model.VLOPhoto;
import com.evdeto.volo.repository.local.VLOLocalStorage;

import java.io.File;
import java.io.IOException;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.Observable;

public class ReqSaveFetchedPhotoUseCase extends UseCase {

    private final VLOTimelinePresentationModel model;
    private final VLOLocalStorage vloLocalStorage;
    private final File file;
    private final PhotoLogSubItem item;
    private final VLOPhoto photo;
    /**
     * Index into the model's timeline item list. The entry there must be a PhotoLogItem.
     */
    private final int position;
    private final RectF rect;
    private final Runnable runnable;
    private final boolean isViewMode;

    public ReqSaveFetchedPhotoUseCase(Context context, VLOTimelinePresentationModel model, File file, PhotoLogSubItem item, VLOPhoto photo, int position, RectF rect, Runnable runnable, boolean isViewMode) {
        super(context);

        vloLocalStorage = VoloApplication.getVloLocalStorage();

        this.model = model;
        this.file = file;
        this.item = item;
        this.photo = photo;
        this.position = position;
        this.rect = rect;
        this.runnable = runnable;
        this.isViewMode = isViewMode;
    }

    @Override
    protected Observable<Runnable> buildUseCaseObservable() {
        return Observable.defer(() -> {

            try {
                Uri uri = Uri.fromFile(file);
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), uri);

                // The storage record, the fetched list and both items are updated only when
                // savePhoto returns true.
                if(photo.savePhoto(bitmap, rect, false)) {

                    vloLocalStorage.updatePhoto(photo);

                    // The removal locks the shared static list, so it cannot interleave with other
                    // code that locks the same list. It uses the item's old file name, so it must
                    // come before setImageFileName below changes that name.
                    synchronized(SaveFetchedPhotoEvent.fetchedList) {
                        SaveFetchedPhotoEvent.fetchedList.remove(item.getImageFileName());
                    }

                    item.setLocalPath(true);
                    item.setImageFileName(photo.imageName);

                    // The cast assumes position points at a PhotoLogItem. getPhotoPosition() then
                    // selects the sub-item inside it, and both get the same local flag and name as
                    // the passed item.
                    PhotoLogItem photoLogItem = (PhotoLogItem) model.getTimelineBaseItemList().get(position);
                    ((PhotoLogSubItem) photoLogItem.getPhotoLogSubItemList().get(item.getPhotoPosition())).setLocalPath(true);
                    ((PhotoLogSubItem) photoLogItem.getPhotoLogSubItemList().get(item.getPhotoPosition())).setImageFileName(photo.imageName);
                }

            } catch (IOException e) {
                // Only IOException is caught here. Any other exception ends the stream with
                // onError and no Runnable.
                e.printStackTrace();
            }

            return Observable.just(runnable);
        });
    }

}
