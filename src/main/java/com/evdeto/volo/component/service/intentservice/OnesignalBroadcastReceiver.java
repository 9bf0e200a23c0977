/*
 * Intercepts each OneSignal push before it is shown. A background-data push is never shown: it
 * triggers a timeline reload unless this device's own player id sent it. Any other push raises the
 * badge counter and broadcasts the new value, and stops there if the alarm bit is off. Otherwise
 * it raises the unread count, clears earlier notifications and displays one notification through
 * an extender that links it to the splash screen, sets the unread number and, for invitations, a
 * profile image. The displayed id is then stored against the push's travel id so later removals
 * can cancel it.
 */
package com.evdeto.volo.component.service.intentservice;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationDisplayedResult;
import com.onesignal.OSNotificationPayload;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.control.splash.SplashActivity;
import com.evdeto.volo.app.scene.common.timeline.timeline.event.ReloadTimelineEvent;
import com.evdeto.volo.app.scene.main.user_home.travel_list.event.AlarmEvent;
import com.evdeto.volo.component.notifications.VLONotificationManager;
import com.evdeto.volo.repository.data.VLOPreference;
import com.evdeto.volo.repository.data.extra.VLOLogger;
import com.evdeto.volo.repository.data.model.VLOGcm;
import com.evdeto.volo.utilities.ImageUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OnesignalBroadcastReceiver extends NotificationExtenderService {

	@Override
	protected boolean onNotificationProcessing(OSNotificationPayload notification) {

		Intent notificationIntent = new Intent(this, SplashActivity.class);
		// FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0, so each
		// notification carries a fresh intent.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

		OverrideSettings overrideSettings = new OverrideSettings();
		// The extender is applied only when displayNotification runs below, after the unread count
		// has been raised.
		overrideSettings.extender = new NotificationCompat.Extender() {
			@Override
			public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
				if (notification.backgroundData) {
					VLOLogger.d("hatti.gcm", "@background data");

				}
				if (notification.additionalData != null && notification.additionalData.has("api")) {
					VLOLogger.d("hatti.gcm", "@additionalData : " + notification.additionalData.toString());
					try {
						JSONObject obj = notification.additionalData.getJSONObject("api");
						// Any group set here is cleared again before the builder is returned.
						if (obj.has("group")) {
							builder.setGroup(obj.getString("group"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					VLOGcm gcm = new VLOGcm(notification.additionalData);
					try {
						String serverImgPath = "";

						// Any failure in this block, such as a missing field in the payload, is
						// caught, so the notification still shows, only without a large icon.
						if (gcm.group.equals("invitation")) {
							if (gcm.action.equals("invite")) {
								serverImgPath = gcm.invitor.profileImage.serverPath;
							} else if (gcm.action.equals("accept")) {
								serverImgPath = gcm.invitee.profileImage.serverPath;
							}
						}

						if (!TextUtils.isEmpty(serverImgPath)) {
							Bitmap bitmap = ImageUtils.getBitmap(ImageUtils.TYPE_PROFILE_NOTIFICATION, serverImgPath);
							builder.setLargeIcon(bitmap);
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				builder.setContentIntent(contentIntent);
				builder.setAutoCancel(true);

				// This already includes the current push. For example, with 2 unread before, the
				// count stored below becomes 3 and the notification shows 3.
				int count = VLOPreference.getInstance().getInt("p.count.badge.unread");
				builder.setNumber(count);

				// 그룹핑을 없앤다.
				builder.setGroup(null);
				builder.setGroupSummary(false);
				return builder;
			}


		};

		if (notification.backgroundData) {
			VLOLogger.d("hatti.gcm", "@backgroundData");
			VLOGcm gcm = new VLOGcm(notification.additionalData);

			String onesignalPlayerId = VLOPreference.getInstance().getString("p.id.onesignal.player");
			VLOLogger.d("hatti.gcm", "@playerId : " + onesignalPlayerId + " | sender : " + gcm.onesignalPlayerId);
			// 자기 자신한테 푸시노티를 받았을 때
			if (onesignalPlayerId.equals(gcm.onesignalPlayerId)) {
				VLOLogger.i("hatti.gcm", "return..");
				return true;        // true를 반환하면 아무것도 하지 않음
			} else {
				VLOLogger.i("hatti.gcm", "sync");
				VoloApplication.getEventBus().post(new ReloadTimelineEvent(ReloadTimelineEvent.Type.TIMELINE_RELOAD));
				return true;
			}

		} else {
			// The badge count rises for every foreground push, even when alarms are off.
			int count = VLOPreference.getInstance().getInt("p.count.badge");
			VLOPreference.getInstance().putInt("p.count.badge", count + 1);
			VLOLogger.d("hatti.gcm", "@badge count : " + (count + 1));
			VoloApplication.getEventBus().post(new AlarmEvent(AlarmEvent.Type.BADGE_COUNT, count + 1));

			if (!VLONotificationManager.enableAlarm()) {
				return true;    // true를 반환하면 아무것도 하지 않음 == 알림 끔
			} else {
				count = VLOPreference.getInstance().getInt("p.count.badge.unread");
				VLOPreference.getInstance().putInt("p.count.badge.unread", count + 1);

				/**
				 * SHOW NOTIFICATION
				 */
				String travelId = "";
				if (notification.additionalData != null) {
					VLOLogger.d("hatti.gcm", "@additionalData " + notification.additionalData.toString());
					if (notification.additionalData.has("api")) {
						try {
							if (notification.additionalData.getJSONObject("api").has("contents") && notification.additionalData.getJSONObject("api").getJSONObject("contents").has("travelId")) {
								// Read as an int and turned into a String because the stored map
								// uses string keys.
								int id = notification.additionalData.getJSONObject("api").getJSONObject("contents").getInt("travelId");
								travelId = String.valueOf(id);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					VoloApplication.getEventBus().post(new ReloadTimelineEvent(ReloadTimelineEvent.Type.TIMELINE_RELOAD));
				} else {
					VLOLogger.d("hatti.gcm", "@additionalData null");
				}

				VLOLogger.d("hatti.gcm", "@notification " + notification.toString());
				// The map is emptied before the new id is added, so afterwards it holds only this
				// notification.
				VLONotificationManager.removeAllNotification();
				VLONotificationManager.getInstance().cancelAll();
				OSNotificationDisplayedResult displayNotification = displayNotification(overrideSettings);
				VLONotificationManager.addNotificationId(travelId, displayNotification.notificationId);
				VLOLogger.d("OneSignalExample", "Notification displayed with id: " + displayNotification.notificationId);
			}
			return false;
		}
	}
}
