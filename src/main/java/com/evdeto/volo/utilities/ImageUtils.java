/*
 * Loads small bitmaps for two image types by trying three sources in order: an in-memory
 * BitmapCache, a file in app-private storage, then a download from the image server. Cache and
 * file share one key, the type-specific prefixed key. A download is saved to disk at full size,
 * and later file reads resize and round it again before caching. The type decides the target size
 * and whether the result is clipped to a circle; only profile notification images are resized to
 * 64dp and rounded.
 */
package com.evdeto.volo.utilities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.evdeto.volo.env.config.NetworkConfig;
import com.evdeto.volo.repository.data.VLOConsts;
import com.evdeto.volo.repository.data.extra.VLOLogger;
import com.evdeto.volo.repository.data.extra.VLOUtility;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ImageUtils {

    public static final int THUMBNAIL_QUALITY = 95;
    /**
     * Type codes passed to getBitmap; any other value gets an empty prefixed key and an empty file
     * path.
     */
    public static final int TYPE_PROFILE_NOTIFICATION = 1042;
    public static final int TYPE_TRAVEL_COVER_MINI = 1043;

    public static Bitmap getBitmap(int type, String key) {

        String prefixedKey = getPrefixedKey(type, key);
        VLOLogger.d("hatti.image","@key        " + prefixedKey);
        Bitmap bitmap = BitmapCache.getInstance().get(prefixedKey);

        int width = 0;
        int height = 0;
        boolean isRound = false;

        // Only profile notification images get a target size and rounding; for other types width
        // and height stay 0, so createBitmap keeps the decoded size.
        switch (type) {
            case TYPE_PROFILE_NOTIFICATION:
                width = height = VLOUtility.dp2px(64);
                isRound = true;
                break;
        }

        if (bitmap == null) {
            // 파일에서 가져오기
            bitmap = getBitmapFromFile(type, width, height, prefixedKey, isRound);

            // 서버에서 가져오기
            if (bitmap == null) {
                // The server step receives the raw key, not the prefixed one, because the URL is
                // built from the plain image key.
                bitmap = getBitmapFromServer(type, key, isRound);
            }

        } else {
            VLOLogger.d("hatti.image","@get [cache]        " + prefixedKey);
        }

        return bitmap;

    }

    private static String getPrefixedKey(int type, String key) {
        String prefixedKey = "";

        switch (type) {
            case TYPE_PROFILE_NOTIFICATION:
                prefixedKey = VLOConsts.Prefix.getProfileCacheKey(key);
                break;
            case TYPE_TRAVEL_COVER_MINI:
                prefixedKey = VLOConsts.Prefix.getCoverMiniKey(key);
                break;
        }

        return prefixedKey;
    }

    /**
     * 로컬 파일에서 비트맵 가져오기
     * 가져온 비트맵 리사이징이 필요한 경우 리사이징 후에 캐시에 저장
     * ( 큰 사이즈의 원본 이미지를 예외처리한 이후 캐시에 넣을 수 있게)
     */
    private static Bitmap getBitmapFromFile(int type, int width, int height, String key, boolean isRound) {

        String imageFileFullPath = getImageFileFullPath(type, key);
        Bitmap bitmap = BitmapFactory.decodeFile(imageFileFullPath);

        if (bitmap == null) {

        } else {
            VLOLogger.d("hatti.image","@get [file]     " + key);

            // The decoded full-size bitmap is passed to createBitmap, which may recycle it after
            // scaling, so only the returned bitmap is used from here.
            bitmap = createBitmap(bitmap, width, height, isRound);

            BitmapCache.getInstance().addBitmapToMemoryCache(key, bitmap);
            if (isRound) {
                VLOLogger.d("hatti.image.cache","@put.. [resized][round] " + key);
            } else {
                VLOLogger.d("hatti.image.cache","@put.. [resized] " + key);
            }
        }

        return bitmap;

    }

    /**
     * Width and height of -1 skip scaling, so only the circular clip is applied at the bitmap's
     * own size.
     */
    public static Bitmap getRoundedBitmap(Bitmap bitmap) {
        return createBitmap(bitmap, -1, -1, true);
    }

    private static Bitmap createBitmap(Bitmap bitmap, int width, int height, boolean isRound) {

        Bitmap resizedBitmap = bitmap;

        // Scaling runs only for positive sizes; createScaledBitmap can return the source itself
        // when the size already matches, so the source is recycled only when a different bitmap
        // came back.
        if (width > 0 && height > 0) {
            resizedBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            if (resizedBitmap.hashCode() != bitmap.hashCode())
                bitmap.recycle();
        }

        Bitmap output;

        if (isRound) {
            output = Bitmap.createBitmap(resizedBitmap.getWidth(), resizedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, resizedBitmap.getWidth(), resizedBitmap.getHeight());
            final RectF rectF = new RectF(rect);
            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(0xff424242);
            // A 1000px corner radius exceeds half of any side up to 2000px, so the rounded
            // rectangle becomes an ellipse filling the bounds, which is a circle for square input.
            canvas.drawRoundRect(rectF, 1000, 1000, paint);
            // SRC_IN draws the bitmap only where the mask was painted, so the mask colour never
            // shows and the image takes the circular shape.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(resizedBitmap, rect, rect, paint);
        } else {
            output = resizedBitmap;
        }

        return output;
    }

    private static Bitmap getBitmapFromServer(int type, String key, boolean isRound) {

        boolean isFixedSize = false;

        String uri;

        if (type == TYPE_PROFILE_NOTIFICATION) {

            // Both known types request a server-sized image through NetworkConfig. Profile images
            // are requested at 64dp by 64dp and flagged fixed size, so they go to the cache
            // without another resize.
            uri = NetworkConfig.getImageUrl(1, 1, VLOUtility.dp2px(64), VLOUtility.dp2px(64), getImageServerPath() + "/" + key);
            isFixedSize = true;

        } else if (type == TYPE_TRAVEL_COVER_MINI) {

            uri = NetworkConfig.getImageUrl(1, (float) 0.8, VLOUtility.dp2px(200), VLOUtility.dp2px(200), getImageServerPath() + "/" + key);

        } else {
            uri = getImageServerPath() + "/" + key;
        }

        Bitmap bitmap = download(0, uri);

        VLOLogger.d("hatti.image","@get [download] " + key);

        if (bitmap != null) {

            // 이미지 원본 사이즈 파일로 저장
            FileManager.saveBitmap(bitmap, getImageFileFullPath(type, getPrefixedKey(type, key)));
            VLOLogger.d("hatti.image.file","@save.. " + getImageFileFullPath(type, getPrefixedKey(type, key)));

            // The original saved above lets a later cache miss rebuild the resized and rounded
            // bitmap from disk without downloading again.
            if (isFixedSize) {

                if (isRound) {
                    // Rounding here uses the downloaded size, so the cached bitmap is whatever
                    // size the server returned.
                    bitmap = getRoundedBitmap(bitmap);
                    BitmapCache.getInstance().addBitmapToMemoryCache(getPrefixedKey(type, key), bitmap);
                    VLOLogger.d("hatti.image.cache", "@put.. [round] " + getPrefixedKey(type, key));
                } else {
                    BitmapCache.getInstance().addBitmapToMemoryCache(getPrefixedKey(type, key), bitmap);
                    VLOLogger.d("hatti.image.cache","@put.. " + getPrefixedKey(type, key));
                }
            } else {
                // 사이즈 변경이 있는 경우는 목적에 맞게 파일에서 리사이징해서 메모리캐쉬에 적재한다.
                if (isRound) {
                    int size = VLOUtility.dp2px(64);
                    bitmap = getBitmapFromFile(TYPE_PROFILE_NOTIFICATION, size, size, getImageFileFullPath(type, key), isRound);
                    BitmapCache.getInstance().addBitmapToMemoryCache(getPrefixedKey(type, key), bitmap);
                    VLOLogger.d("hatti.image.cache","@put.. [resize][round] " + getPrefixedKey(type, key));
                }
            }

        }
        return bitmap;
    }

    private static String getImageFileFullPath(int type, String key) {
        String imageFileFullPath = "";
        switch (type) {
            case TYPE_PROFILE_NOTIFICATION:
                // Keys may contain one folder level, and only the first segment is created as a
                // subdirectory. A key like "abc/pic.jpg" lands in a created "abc" folder, while
                // deeper nesting has no parent created here.
                String[] splited = key.split("/");

                if (splited.length > 1) {
                    File file = new File(FileManager.getProfilePath(), splited[0]);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                }

                File f = new File(FileManager.getProfilePath(), key);
                imageFileFullPath = f.getAbsolutePath();
                break;

            case TYPE_TRAVEL_COVER_MINI:
                String[] splited2 = key.split("/");

                if (splited2.length > 1) {
                    File file = new File(FileManager.getTravelCoverPath(), splited2[0]);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                }

                File f2 = new File(FileManager.getTravelCoverPath(), key);
                imageFileFullPath = f2.getAbsolutePath();
                break;
        }
        // Returns an empty string for any other type, which makes the later decode return null.
        return imageFileFullPath;
    }

    /**
     * Any exception, such as a malformed URL or a network error, yields null, and the stream is
     * closed in every case.
     */
    private static Bitmap download(int maxSize, String imageServerPath) {

        Bitmap imgBitmap = null;
        InputStream is = null;

        try {
            URL imgUrl = new URL(imageServerPath);
            URLConnection conn = imgUrl.openConnection();
            conn.connect();

            int nSize = conn.getContentLength();
            is = conn.getInputStream();
            // Content length is -1 when the server does not send it, so the buffer is sized to the
            // body only when that length is known.
            BufferedInputStream bis = nSize > 0 ? new BufferedInputStream(is, nSize) : new BufferedInputStream(is);

            imgBitmap = BitmapFactory.decodeStream(bis);

            bis.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }

        return imgBitmap;
    }

    public static String getImageServerPath() {
        return "https://image.photo-host.example";
    }

}
