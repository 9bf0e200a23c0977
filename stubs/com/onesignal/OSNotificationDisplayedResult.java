// Stand-in for the OneSignal SDK's OSNotificationDisplayedResult: the Android notification id a
// displayed push got.
package com.onesignal;

public class OSNotificationDisplayedResult {

    public int notificationId;

    OSNotificationDisplayedResult(int notificationId) {
        this.notificationId = notificationId;
    }
}
