// Replacement for simple-storage's SimpleStorage (not served): hands out a Storage for the app's
// internal files folder or for the external storage.
package com.sromku.simple.storage;

import android.content.Context;
import android.os.Environment;

public final class SimpleStorage {

    private SimpleStorage() {
    }

    public static Storage getInternalStorage(Context context) {
        return new Storage(context.getFilesDir());
    }

    public static Storage getExternalStorage() {
        return new Storage(Environment.getExternalStorageDirectory());
    }
}
