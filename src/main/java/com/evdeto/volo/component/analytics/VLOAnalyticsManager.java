package com.evdeto.volo.component.analytics;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.evdeto.volo.app.VoloApplication;

/**
 * Sends screens and events to Google Analytics (the tracker VoloApplication creates) and events to
 * the Facebook app events logger (also VoloApplication's). Category, action and event names are
 * the ones in VLOEvent. Before VoloApplication.onCreate has made the tracker or the logger, the
 * call sends nothing.
 */
public class VLOAnalyticsManager {

    /**
     * GA 화면 전송
     */
    public static void sendGAScreen(String screenName) {
        Tracker tracker = VoloApplication.getDefaultGATracker();
        if (tracker == null) {
            return;
        }

        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * GA 이벤트 전송 (label 없음)
     */
    public static void sendGAEvent(String category, String action) {
        Tracker tracker = VoloApplication.getDefaultGATracker();
        if (tracker == null) {
            return;
        }

        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .build());
    }

    /**
     * GA 이벤트 전송. A null label is sent as no label.
     */
    public static void sendGAEvent(String category, String action, String label) {
        if (label == null) {
            sendGAEvent(category, action);
            return;
        }

        Tracker tracker = VoloApplication.getDefaultGATracker();
        if (tracker == null) {
            return;
        }

        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());
    }

    /**
     * Facebook 이벤트 전송
     */
    public static void sendFacebookEvent(String eventName) {
        AppEventsLogger logger = VoloApplication.getDefaultFBLogger();
        if (logger == null) {
            return;
        }

        logger.logEvent(eventName);
    }
}
