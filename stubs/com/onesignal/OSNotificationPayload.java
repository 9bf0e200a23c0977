// Stand-in for the OneSignal SDK's OSNotificationPayload: one push as the push service delivers it.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {

    public String notificationID;
    public String title;
    public String body;
    public JSONObject additionalData;
    public boolean backgroundData;

    @Override
    public String toString() {
        return "{OSNotificationPayload id:" + notificationID + " title:" + title + " body:" + body
                + " backgroundData:" + backgroundData + " additionalData:" + additionalData + "}";
    }
}
