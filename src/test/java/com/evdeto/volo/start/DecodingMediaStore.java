package com.evdeto.volo.start;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * MediaStore.Images.Media.getBitmap as the phone does it: the picture behind the URI, decoded.
 * (Robolectric's own shadow answers a blank 100x100 bitmap, so a photo the app fetched and stored
 * through it would be that blank picture.)
 */
@Implements(MediaStore.Images.Media.class)
public class DecodingMediaStore {

    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null) throw new FileNotFoundException(String.valueOf(uri));
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) throw new IOException("not a picture: " + uri);
            return bitmap;
        }
    }
}
