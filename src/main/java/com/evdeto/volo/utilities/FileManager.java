/*
 * Provides app-private storage directories and writes bitmaps to disk as JPEG files. The two path
 * getters resolve named directories through the application context and create them when absent.
 * saveBitmap writes a bitmap to a full path that callers build under one of those directories.
 */
package com.evdeto.volo.utilities;

import android.content.Context;
import android.graphics.Bitmap;

import com.evdeto.volo.repository.data.extra.VLOLogger;
import com.evdeto.volo.repository.data.extra.VLOUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileManager {
    public static final String PATH_PROFILE = "profile";
    public static final String PATH_IMAGE = "image";

    public static String getProfilePath() {
        File file = VLOUtility.getApplicationContext().getDir(PATH_PROFILE, Context.MODE_PRIVATE);

        // getDir normally creates the directory itself; mkdirs covers the case where it still does
        // not exist.
        if(!file.exists()) {
            file.mkdirs();
        }

        return (file != null) ? file.getAbsolutePath() : "";
    }

    public static String getTravelCoverPath() {
        File file = VLOUtility.getApplicationContext().getDir(PATH_IMAGE, Context.MODE_PRIVATE);

        if(!file.exists()) {
            file.mkdirs();
        }

        return (file != null) ? file.getAbsolutePath() : "";
    }

    public static boolean saveBitmap(Bitmap bitmap, String imageFileFullPath) {
        File file = new File(imageFileFullPath);
        VLOLogger.d("hatti.file","@path.. " + file.getAbsolutePath());
        OutputStream outputStream = null;
        boolean successToSave = false;

        try {

            // Returns false without error when the file already exists; the stream below truncates
            // it anyway, so an existing image is overwritten.
            file.createNewFile();
            outputStream = new FileOutputStream(file);

            successToSave = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        return successToSave;
    }

}
