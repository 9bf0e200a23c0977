// Stand-in for the OneSignal SDK's NotificationExtenderService: the service a push is handed to
// before it is shown. A push arrives either as an Intent whose extra "payload" holds the push JSON,
// or directly through processPayload(JSONObject) (the start's `push <json>` step calls it on a
// service instance). The JSON keys are "title", "body" (or "alert"), "additionalData" (an object),
// "backgroundData" (a boolean) and "notificationID"; a push without a "notificationID" gets a new
// one. The push goes to onNotificationProcessing; when that returns false and did not call
// displayNotification itself, the push is displayed as is. displayNotification posts a real Android
// notification through NotificationManager. Nothing is delivered while OneSignal's subscription is
// off.
package com.onesignal;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.support.v4.app.NotificationCompat;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class NotificationExtenderService extends IntentService {

    public static final String EXTRA_PAYLOAD = "payload";

    public static class OverrideSettings {
        public NotificationCompat.Extender extender;
    }

    private static final AtomicInteger NEXT_ID = new AtomicInteger(0x4F530001);

    private OSNotificationPayload currentPayload;
    private OSNotificationDisplayedResult currentDisplayed;

    public NotificationExtenderService() {
        super("NotificationExtenderService");
    }

    protected abstract boolean onNotificationProcessing(OSNotificationPayload notification);

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) return;
        String json = intent.getStringExtra(EXTRA_PAYLOAD);
        if (json == null) return;
        try {
            processPayload(new JSONObject(json));
        } catch (JSONException e) {
            throw new IllegalArgumentException("push payload is not JSON: " + json, e);
        }
    }

    /**
     * Delivers one push to this service. Returns the displayed notification's result, or null when
     * nothing was displayed (subscription off, or the app kept the push from showing).
     */
    public synchronized OSNotificationDisplayedResult processPayload(JSONObject json) {
        if (!OneSignal.isSubscribed()) return null;
        OSNotificationPayload payload = new OSNotificationPayload();
        payload.notificationID = json.optString("notificationID", UUID.randomUUID().toString());
        payload.title = json.has("title") ? json.optString("title") : null;
        payload.body = json.has("body") ? json.optString("body") : json.has("alert") ? json.optString("alert") : null;
        payload.additionalData = json.optJSONObject("additionalData");
        payload.backgroundData = json.optBoolean("backgroundData", false);

        currentPayload = payload;
        currentDisplayed = null;
        try {
            boolean handled = onNotificationProcessing(payload);
            if (!handled && currentDisplayed == null && !payload.backgroundData) {
                displayNotification(new OverrideSettings());
            }
            return currentDisplayed;
        } finally {
            currentPayload = null;
        }
    }

    protected OSNotificationDisplayedResult displayNotification(OverrideSettings overrideSettings) {
        OSNotificationPayload payload = currentPayload;
        if (payload == null) throw new IllegalStateException("displayNotification outside onNotificationProcessing");

        Context context = this;
        ApplicationInfo info = context.getApplicationInfo();
        int icon = info != null && info.icon != 0 ? info.icon : android.R.drawable.stat_notify_chat;
        CharSequence title = payload.title != null ? payload.title
                : info != null ? context.getPackageManager().getApplicationLabel(info) : "";

        int defaults = 0;
        if (OneSignal.isSoundEnabled()) defaults |= NotificationCompat.DEFAULT_SOUND;
        if (OneSignal.isVibrateEnabled()) defaults |= NotificationCompat.DEFAULT_VIBRATE;

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(payload.body)
                .setDefaults(defaults)
                .setAutoCancel(true);
        if (overrideSettings != null && overrideSettings.extender != null) {
            builder = overrideSettings.extender.extend(builder);
        }

        int id = NEXT_ID.getAndIncrement();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(id, builder.build());
        OneSignal.displayed(id);

        currentDisplayed = new OSNotificationDisplayedResult(id);
        return currentDisplayed;
    }
}
