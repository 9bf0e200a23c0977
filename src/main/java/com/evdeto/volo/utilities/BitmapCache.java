package com.evdeto.volo.utilities;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 메모리 비트맵 캐시 (앱 전체에서 하나). 최대 힙의 1/8 까지 최근에 쓴 비트맵을 키로 보관한다.
 * ImageUtils 가 알림용 프로필 이미지 등을 여기에 넣고 꺼낸다.
 */
public class BitmapCache {

    private static BitmapCache instance;

    private final LruCache<String, Bitmap> memoryCache;

    private BitmapCache() {
        // 단위는 KB
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSize = maxMemory / 8;

        memoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return Math.max(1, bitmap.getByteCount() / 1024);
            }
        };
    }

    public static synchronized BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    /**
     * 없는 키, null 키, 이미 recycle 된 비트맵은 null.
     */
    public Bitmap get(String key) {
        if (key == null) {
            return null;
        }

        Bitmap bitmap = memoryCache.get(key);
        if (bitmap != null && bitmap.isRecycled()) {
            memoryCache.remove(key);
            return null;
        }
        return bitmap;
    }

    /**
     * 같은 키가 있으면 새 비트맵으로 바꾼다. 키나 비트맵이 null 이면 아무것도 하지 않는다.
     */
    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        if (key == null || bitmap == null) {
            return;
        }
        memoryCache.put(key, bitmap);
    }
}
