/*
 * Copies a photo file to a "Volo" folder under external storage as a full-quality JPEG named from
 * the current date-time, registers it with the gallery, then emits the caller's Runnable. The work
 * is deferred until subscription. Any exception while decoding or saving is caught and printed, so
 * the Runnable is emitted whether or not the copy succeeded.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.proc;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.PhotoDetailItem;
import com.evdeto.volo.repository.data.extra.VLODate;
import com.evdeto.volo.repository.data.extra.VLOUtility;
import com.evdeto.volo.repository.local.VLOLocalStorage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.Observable;

public class ReqSaveDetailPhotoUseCase extends UseCase {

    private final VLOLocalStorage vloLocalStorage;
    private final File file;
    private final PhotoDetailItem item;
    private final Runnable runnable;
    private final boolean isViewMode;

    public ReqSaveDetailPhotoUseCase(Context context, File file, PhotoDetailItem item, Runnable runnable, boolean isViewMode) {
        super(context);

        vloLocalStorage = VoloApplication.getVloLocalStorage();

        this.file = file;
        this.item = item;
        this.runnable = runnable;
        this.isViewMode = isViewMode;
    }

    @Override
    protected Observable<Runnable> buildUseCaseObservable() {
        return Observable.defer(() -> {

            try {
                Uri uri = Uri.fromFile(file);
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), uri);

                // The file name is the string form of VLODate.getDateTimeNow() plus ".jpg". Two
                // saves that get the same value write to the same path, and the second overwrites
                // the first.
                String dateTimetoFetoFileName = "" + VLODate.getDateTimeNow();
                String imageFileName = String.format("%s.jpg", dateTimetoFetoFileName);
                saveBitmaptoJpeg(bitmap, "Volo", imageFileName);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Reached after success or after a caught failure, so the subscriber always gets the
            // Runnable.
            return Observable.just(runnable);
        });
    }

    private void saveBitmaptoJpeg(Bitmap bitmap, String folder, String name) {

        // The path becomes the external storage root + "/Volo/" + name, for example root +
        // "/Volo/" + "X.jpg".
        String folerName = "/" + folder + "/";
        String fileName = name;
        String stringPath = Environment.getExternalStorageDirectory().getAbsolutePath() + folerName;

        try {
            File filePath = new File(stringPath);
            // mkdirs also creates any missing parent folders before the stream is opened.
            if (!filePath.isDirectory()) {
                filePath.mkdirs();
            }

            FileOutputStream out = new FileOutputStream(stringPath + fileName);

            try {
                // Write the bitmap as a JPEG at full quality and register it with the gallery
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                VLOUtility.galleryAddPic(stringPath + fileName);
            } finally {
                // The finally block closes the stream even if compress or the gallery call throws.
                out.close();
            }

        } catch (FileNotFoundException exception) {
        } catch (IOException exception) {
        }
    }

}
