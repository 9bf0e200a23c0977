// Stand-in for the IGAWorks SDK's RecycleUtils: the real helper frees the drawables of a torn-down
// view tree to save memory on a phone. The stand-in leaves the views alone (a no-op): the app
// calls it only on views it is discarding.
package com.igaworks.util;

import android.view.View;

public final class RecycleUtils {

    private RecycleUtils() {
    }

    public static void recursiveRecycle(View root) {
    }
}
