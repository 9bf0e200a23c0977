// Stand-in for Google Analytics' Tracker: hits are kept in memory (and logged), never sent.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private final List<Map<String, String>> hits = Collections.synchronizedList(new ArrayList<>());
    private volatile String screenName;

    Tracker() {
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        String screen = screenName;
        if (screen != null && !hit.containsKey("&cd")) hit.put("&cd", screen);
        hits.add(hit);
        Log.i("GAv4", "hit " + hit);
    }

    // The hits sent so far, oldest first.
    public List<Map<String, String>> sentHits() {
        synchronized (hits) {
            return new ArrayList<>(hits);
        }
    }
}
