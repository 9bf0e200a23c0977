/*
 * Saves the editor's photos and caption as a photo log, then emits a pair of flags once the work
 * is done. The editor type picks one of three paths. The default and add-to-below types build new
 * photos and a new log. Any other type edits the model's current log: it matches items to its
 * photos by file name, re-crops and updates the matches, and inserts new images. Each path ends by
 * storing the log back on the model with setPhotoLog, which is where the proc reads it. The pair's
 * first value is false only for the default type, and the second is true when the log moves to
 * another day.
 */
package com.evdeto.volo.app.scene.common.editor.photo_log_editor.proc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Pair;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.orhanobut.logger.Logger;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.editor.photo_log_editor.VLOPhotoLogEditorFragment;
import com.evdeto.volo.app.scene.common.editor.photo_log_editor.VLOPhotoLogEditorPresentationModel;
import com.evdeto.volo.app.scene.common.editor.photo_log_editor.item.PhotoInfoItem;
import com.evdeto.volo.component.utility.Exif;
import com.evdeto.volo.component.utility.Utility;
import com.evdeto.volo.repository.data.extra.VLODate;
import com.evdeto.volo.repository.data.extra.VLOUtility;
import com.evdeto.volo.repository.data.model.VLOPhoto;
import com.evdeto.volo.repository.data.model.VLOPhotoLog;
import com.evdeto.volo.repository.data.model.VLOTimezone;
import com.evdeto.volo.repository.local.VLOLocalStorage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import org.joda.time.DateTime;

import rx.Observable;

public class ReqDoneAddPhotoLogUseCase extends UseCase {

    private final VLOPhotoLogEditorPresentationModel model;
    /**
     * The storage is read once from the application when this object is built, and is then used
     * for the current user and for photo inserts and updates.
     */
    private final VLOLocalStorage vloLocalStorage = VoloApplication.getVloLocalStorage();

    public ReqDoneAddPhotoLogUseCase(Context context, VLOPhotoLogEditorPresentationModel model) {
        super(context);
        this.model = model;
    }

    @Override
    protected Observable<Pair<Boolean, Boolean>> buildUseCaseObservable() {
        // With defer, setPhoto runs at subscription time and on the subscriber's scheduler, not
        // when the observable is built. This matters because packagingBitmap blocks. An exception
        // thrown inside reaches the proc's onError.
        return Observable.defer(() -> setPhoto());
    }

    private Observable<Pair<Boolean, Boolean>> setPhoto() {

        DateTime date = model.getSelectedDateTime();
        DateTime displayDateTime = model.getDisplayDateTime();
        // This stays false when the model's log has no timezone. In that case the day-change check
        // is skipped.
        boolean isChangedDate = false;
        if(model.getPhotoLog().timezone != null) {
            // The selected date's zone offset is taken at instant 0 in milliseconds and divided by
            // 1000 to get seconds. For example, a +09:00 zone gives 32400000 / 1000 = 32400, which
            // is compared with the log's stored offsetFromGMT.
            int diff = VLODate.getDaysBetweenDate(date, model.getPhotoLog().date, ((date.getZone().getOffset(0))/1000), model.getPhotoLog().timezone.offsetFromGMT);
            isChangedDate = diff != 0;
        }
        if(model.getType() == VLOPhotoLogEditorFragment.Type.VLOPhotoLogEditorTypeDefault) {
            ArrayList<VLOPhoto> photoArrayList = new ArrayList<VLOPhoto>();

            // One photo is made per editor item, in item order, so the log's photos follow the
            // order of the items.
            for(int idx=0; idx<model.getPhotoInfoItemList().size(); idx++) {

                VLOPhoto photo = new VLOPhoto();
                photo.isCropped = true;
                photo.cropRect = model.getPhotoInfoItemList().get(idx).getPhotoInfoRect();
                photo.user = vloLocalStorage.getCurrentUser();
                // The bitmap is saved before the row is inserted. Any failure inside
                // packagingBitmap is thrown, so no row is inserted for it.
                packagingBitmap(photo, idx);
                photo.status = VLOPhoto.VLOPhotoStatusType.VLONewPhotoStatus;
                vloLocalStorage.insertPhoto(photo);

                photoArrayList.add(photo);
                Logger.i("[MOSAIC_PHOTO] VLOPhotoLogEditorTypeDefault : (" + idx + ") : " + photo.imageName + ", " + photo.cropRect);
            }

            VLOPhotoLog photoLog = new VLOPhotoLog();
            photoLog.text = model.getCaption();
            photoLog.date = date;
            // The timezone is worked out from the selected date itself, not copied from any
            // earlier log.
            photoLog.timezone = new VLOTimezone(VLODate.getTimeZoneWithDateTime(photoLog.date));
            // Of the three paths, this one updates the travel's last timeline date on every save.
            // The edit path does it only on a day change, and add-to-below never does.
            Utility.setTimelineLastDateInfo(getContext(), model.getTravel(), photoLog.date, photoLog.timezone.getDateTimeZone());
            // hasTime and displayTime are only set when the model has a display time. Otherwise
            // they keep whatever VLOPhotoLog starts with.
            if(model.isHasDisplayDateTime()) {
                photoLog.hasTime = 1;
                photoLog.displayTime =  VLODate.convertDateTimeRemovedTimezone(displayDateTime);
            }
            photoLog.photos = photoArrayList;
            photoLog.count = model.getPhotoInfoItemList().size();

            model.setPhotoLog(photoLog);
            // A false first value makes the proc call moveTimelineTableFragment.
            return Observable.just(Pair.create(false, isChangedDate));

        }else if(model.getType() == VLOPhotoLogEditorFragment.Type.VLOPhotoLogEditorTypeAddToBelow) {
            ArrayList<VLOPhoto> photoArrayList = new ArrayList<VLOPhoto>();

            for(int idx=0; idx<model.getPhotoInfoItemList().size(); idx++) {
                VLOPhoto photo = new VLOPhoto();
                photo.isCropped = true;
                photo.cropRect = model.getPhotoInfoItemList().get(idx).getPhotoInfoRect();
                photo.user = vloLocalStorage.getCurrentUser();
                packagingBitmap(photo, idx);
                photo.status = VLOPhoto.VLOPhotoStatusType.VLONewPhotoStatus;
                vloLocalStorage.insertPhoto(photo);

                photoArrayList.add(photo);
                Logger.i("[MOSAIC_PHOTO] VLOPhotoLogEditorTypeAddToBelow : (" + idx + ") : " + photo.imageName + ", " + photo.cropRect);
            }

            VLOPhotoLog photoLog = new VLOPhotoLog();
            photoLog.text = model.getCaption();
            photoLog.date = date;
            photoLog.timezone = new VLOTimezone(VLODate.getTimeZoneWithDateTime(photoLog.date));
            if(model.isHasDisplayDateTime()) {
                photoLog.hasTime = 1;
                photoLog.displayTime =  VLODate.convertDateTimeRemovedTimezone(displayDateTime);
            }
            photoLog.photos = photoArrayList;
            photoLog.count = model.getPhotoInfoItemList().size();

            model.setPhotoLog(photoLog);
            return Observable.just(Pair.create(true, isChangedDate));

        }else {
            // This is the edit path. Photos the log already has are reused, new images are
            // inserted, and items with no file name become placeholders.
            ArrayList<VLOPhoto> photoArrayList = new ArrayList<>();

            for (int i=0; i<model.getPhotoInfoItemList().size(); i++) {

                PhotoInfoItem photoInfoItem = model.getPhotoInfoItemList().get(i);
                // A placeholder photo gets no crop rect, no bitmap and no storage row. It is still
                // added to the list and counted.
                if(photoInfoItem.getImageFileName() == null) {
                    VLOPhoto photo = new VLOPhoto();
                    photo.isCropped = true;
                    photo.user = vloLocalStorage.getCurrentUser();
                    photoArrayList.add(photo);

                }else {

                    VLOPhoto photo = findPhotoInPhotos(photoInfoItem.getImageFileName());
                    if (photo != null) {
                        photo.isCropped = true;
                        photo.cropRect = model.getPhotoInfoItemList().get(i).getPhotoInfoRect();
                        if (photo.user == null) {
                            photo.user = model.getPhotoLog().user;
                        }
                        // The crop is applied again to the stored original file. A failure here is
                        // only printed, so the photo is still marked updated and its metadata is
                        // written with the new crop rect.
                        try {
                            Uri fileUri = Uri.fromFile(VLOUtility.readFile("photo", photo.imageName));
                            Bitmap originBitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), fileUri);
                            photo.savePhoto(originBitmap, photo.cropRect, true);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        photo.status = VLOPhoto.VLOPhotoStatusType.VLOUpdatedPhotoStatus;
                        vloLocalStorage.updatePhotosMetaWithPhoto(photo);

                        Logger.i("[MOSAIC_PHOTO] VLOPhotoLogEditorTypeAddTo ELSE : (" + i + ") : " + photo.imageName + ", " + photo.cropRect);

                    } else {
                        // An item whose file name matches none of the log's photos is a new image
                        // added to this log. It is saved and inserted with the new-cover status.
                        photo = new VLOPhoto();
                        photo.isCropped = true;
                        photo.cropRect = model.getPhotoInfoItemList().get(i).getPhotoInfoRect();
                        if (photo.user == null) {
                            photo.user = vloLocalStorage.getCurrentUser();
                        }
                        packagingBitmap(photo, i);

                        photo.status = VLOPhoto.VLOPhotoStatusType.VLONewCoverStatus;
                        vloLocalStorage.insertPhoto(photo);
                    }

                    photoArrayList.add(photo);
                }
            }

            // The existing log object is changed in place, so it keeps its identity and its
            // timezone.
            VLOPhotoLog photoLog = model.getPhotoLog();
            photoLog.text = model.getCaption();
            if(isChangedDate) {
                photoLog.date = date;
                // The last timeline date uses the log's existing timezone, which is not worked out
                // again from the new date.
                Utility.setTimelineLastDateInfo(getContext(), model.getTravel(), photoLog.date, photoLog.timezone.getDateTimeZone());
            }
            if(model.isHasDisplayDateTime()) {
                photoLog.hasTime = 1;
                photoLog.displayTime = VLODate.convertDateTimeRemovedTimezone(displayDateTime);
            }
            photoLog.photos = photoArrayList;
            photoLog.count = model.getPhotoInfoItemList().size();

            model.setPhotoLog(photoLog);
            return Observable.just(Pair.create(true, isChangedDate));
        }
    }

    private VLOPhoto findPhotoInPhotos(String photoFileName) {
        VLOPhoto result = null;
        // This expects the model's log and its photos list to be non-null. The first photo whose
        // imageName appears anywhere in the given name is returned, so a full path ending in a
        // stored imageName matches that photo.
        for(int j=0; j<model.getPhotoLog().photos.size(); j++) {
            VLOPhoto object = model.getPhotoLog().photos.get(j);
            if(photoFileName.contains(object.imageName)){
                result = object;
                break;
            }
        }
        // This returns null when no photo matches, and the caller then treats the item as a new
        // image.
        return result;
    }

    private void packagingBitmap(final VLOPhoto photo, final int index) {
        try {
            BitmapFactory.Options option = new BitmapFactory.Options();
            // Only the image bounds are decoded here. outWidth and outHeight are filled in without
            // allocating any pixels.
            option.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(model.getPhotoInfoItemList().get(index).getImageFileName(), option);
            PointF reSize = VLOUtility.rePhotoSizeValue(option.outWidth, option.outHeight);

            PointF size = null;
            // When EXIF marks the image as vertical, the width and height are swapped so the
            // target fits the displayed orientation.
            if(Exif.isImageOrientationVertial(model.getPhotoInfoItemList().get(index).getImageFileName())) {
                size = new PointF(reSize.y, reSize.x);
            }else{
                size = new PointF(reSize.x, reSize.y);
            }

            // The size is rounded up, e.g. 1079.4 becomes 1080. FutureTarget.get() blocks, so this
            // must run off the main thread. The bitmap is recycled below, so it stays out of
            // Glide's memory cache (the same photo in a later log would get it back recycled).
            FutureTarget<Bitmap> futureTarget = Glide.with(getContext())
                    .load(model.getPhotoInfoItemList().get(index).getImageFileName())
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .skipMemoryCache(true)
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .override((int)(Math.ceil(size.x)), (int)(Math.ceil(size.y)))
                    .fitCenter()
                    .into((int)(Math.ceil(size.x)), (int)(Math.ceil(size.y)));
            // On interruption or a load failure the photo is left without a saved image and the
            // error is thrown.
            try {
                // get() is called twice on the same completed future and returns the same bitmap
                // both times. That bitmap is saved and then recycled.
                photo.savePhoto(futureTarget.get(), photo.cropRect, false);
                futureTarget.get().recycle();
            } catch (InterruptedException e) {
                e.printStackTrace();
                // The interrupt flag is set again before the exception is wrapped, so code further
                // up can still see that the thread was interrupted.
                Thread.currentThread().interrupt();
                throw new RuntimeException(e);
            } catch (ExecutionException e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        }catch(IOException e) {
            // IOExceptions from this block are rethrown unchecked. Inside the deferred observable
            // this ends in the proc's onError, which hides the loading bar.
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
