// Stand-in for Google Analytics' GoogleAnalytics: hands out in-memory Trackers (see Tracker).
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics();
        return instance;
    }

    // The tracker's settings resource is not read: the stand-in has nothing to configure.
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
