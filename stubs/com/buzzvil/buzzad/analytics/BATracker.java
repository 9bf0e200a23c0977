// Stand-in for BuzzAd's BATracker (advertising conversion tracking): a no-op.
package com.buzzvil.buzzad.analytics;

import android.content.Context;

public final class BATracker {

    private BATracker() {
    }

    public static void init(Context context, String appId) {
    }

    public static void actionCompleted(Context context) {
    }
}
