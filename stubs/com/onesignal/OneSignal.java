// Stand-in for the OneSignal push SDK (its real SDK needs Google Cloud Messaging, which is not
// served). It keeps the device's push state in memory: a player id (a UUID made once per process),
// the subscription, the tags sent, the sound/vibrate choices, and the notifications it displayed.
// Pushes reach the app through NotificationExtenderService.processPayload (the start's `push`
// step); a tap on a push is openNotification (the start's `push-open` step), which calls the
// opened handler given to startInit(..).setNotificationOpenedHandler(..).init().
package com.onesignal;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class OneSignal {

    public interface NotificationOpenedHandler {
        void notificationOpened(String message, JSONObject additionalData, boolean isActive);
    }

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    public static final class Builder {

        private final Context context;
        private NotificationOpenedHandler openedHandler;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.openedHandler = handler;
            return this;
        }

        public void init() {
            synchronized (OneSignal.class) {
                appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                notificationOpenedHandler = openedHandler;
            }
        }
    }

    private static final String PLAYER_ID = UUID.randomUUID().toString();

    private static Context appContext;
    private static NotificationOpenedHandler notificationOpenedHandler;
    private static boolean subscribed = true;
    private static boolean soundEnabled = true;
    private static boolean vibrateEnabled = true;
    private static final Map<String, String> TAGS = new HashMap<>();
    private static final Set<Integer> DISPLAYED = new LinkedHashSet<>();

    private OneSignal() {
    }

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static synchronized void setSubscription(boolean enable) {
        subscribed = enable;
    }

    public static synchronized void sendTag(String key, String value) {
        TAGS.put(key, value);
    }

    public static synchronized void enableSound(boolean enable) {
        soundEnabled = enable;
    }

    public static synchronized void enableVibrate(boolean enable) {
        vibrateEnabled = enable;
    }

    // The ids arrive on the main looper, as after the device's registration.
    public static void idsAvailable(IdsAvailableHandler handler) {
        new Handler(Looper.getMainLooper()).post(() -> handler.idsAvailable(PLAYER_ID, "registration-" + PLAYER_ID));
    }

    public static void clearOneSignalNotifications() {
        NotificationManager manager = notificationManager();
        synchronized (OneSignal.class) {
            if (manager != null) {
                for (Integer id : DISPLAYED) manager.cancel(id);
            }
            DISPLAYED.clear();
        }
    }

    public static void cancelNotification(int id) {
        NotificationManager manager = notificationManager();
        if (manager != null) manager.cancel(id);
        synchronized (OneSignal.class) {
            DISPLAYED.remove(id);
        }
    }

    /**
     * The person taps a push: calls the registered opened handler (on the calling thread) with the
     * push's message and data. isActive tells whether the app was in front. Returns false when no
     * handler was registered.
     */
    public static boolean openNotification(String message, JSONObject additionalData, boolean isActive) {
        NotificationOpenedHandler handler;
        synchronized (OneSignal.class) {
            handler = notificationOpenedHandler;
        }
        if (handler == null) return false;
        handler.notificationOpened(message, additionalData, isActive);
        return true;
    }

    public static String getPlayerId() {
        return PLAYER_ID;
    }

    public static synchronized boolean isSubscribed() {
        return subscribed;
    }

    public static synchronized Map<String, String> getTags() {
        return new HashMap<>(TAGS);
    }

    static synchronized boolean isSoundEnabled() {
        return soundEnabled;
    }

    static synchronized boolean isVibrateEnabled() {
        return vibrateEnabled;
    }

    static synchronized void displayed(int id) {
        DISPLAYED.add(id);
    }

    private static NotificationManager notificationManager() {
        Context context;
        synchronized (OneSignal.class) {
            context = appContext;
        }
        return context == null ? null : (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
