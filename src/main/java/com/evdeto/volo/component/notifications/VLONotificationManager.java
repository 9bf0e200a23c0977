/*
 * Cancels displayed notifications through both the system notification service and OneSignal. It
 * keeps a JSON object in preferences under "p.id.notificatoin" that maps travel ids to
 * notification ids, so that removing a travel or a batch of activity items cancels the matching
 * notification, and it cancels everything once that map is empty. Alarm, sound and vibrate
 * settings share one bit mask under "p.noti.enable" (1, 2 and 4). The mask defaults to 7, so all
 * three are on until a bit is cleared.
 */
package com.evdeto.volo.component.notifications;

import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;

import com.onesignal.OneSignal;
import com.evdeto.volo.app.scene.main.notification.activity.item.ActivityItem;
import com.evdeto.volo.repository.data.VLOPreference;
import com.evdeto.volo.repository.data.extra.VLOLogger;
import com.evdeto.volo.repository.data.extra.VLOUtility;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class VLONotificationManager {

	/**
	 * Lazily created single instance shared by the static helpers below through getInstance.
	 */
	private static VLONotificationManager sInstance;
	private final NotificationManager notificationManager;

	/**
	 * Needs VLOUtility to already hold the application context, since the service is fetched here.
	 */
	public VLONotificationManager() {
		notificationManager = (NotificationManager) VLOUtility.getApplicationContext()
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * The second null check inside the lock stops two threads that both saw null from each
	 * creating an instance.
	 */
	public static VLONotificationManager getInstance() {
		if (sInstance == null) {
			synchronized (VLONotificationManager.class) {
				if (sInstance == null) {
					sInstance = new VLONotificationManager();
				}
			}
		}
		return sInstance;
	}


	/**
	 * Clears the system tray and also OneSignal's own notification records.
	 */
	public void cancelAll() {
		notificationManager.cancelAll();
		OneSignal.clearOneSignalNotifications();
	}

	/**
	 * Unlike cancel, this only cancels on the system side and does not tell OneSignal.
	 */
	public void cancelGroup(int id) {
		notificationManager.cancel(id);
	}

	public void cancel(int notificationId) {
		notificationManager.cancel(notificationId);

		OneSignal.cancelNotification(notificationId);
	}

	/**
	 * If travelId already has an entry, the stored notification id is kept and not replaced.
	 */
	public static void addNotificationId(final String travelId, final int notificationId) {

		String listId = VLOPreference.getInstance().getString("p.id.notificatoin");
		VLOLogger.d("hatti.data", "@notification id list : " + listId);
		JSONObject rootObject = new JSONObject();
		if (!TextUtils.isEmpty(listId)) {
			try {
				rootObject = new JSONObject(listId);
				if (!rootObject.has(travelId)) {
					rootObject.put(travelId, notificationId);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		VLOPreference.getInstance().putString("p.id.notificatoin", rootObject.toString());
	}

	public static void removeNotificationId(final String travelId) {
		String listId = VLOPreference.getInstance().getString("p.id.notificatoin");

		JSONObject rootObject = new JSONObject();

		if (!TextUtils.isEmpty(listId)) {
			try {
				rootObject = new JSONObject(listId);

				// remove returns the previous value or null, and only an Integer value is
				// cancelled, so a missing key cancels nothing.
				Object value = rootObject.remove(travelId);
				if (value != null && value instanceof Integer) {
					getInstance().cancel((int) value);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// This runs even when nothing was stored. For example, removing the last travel id leaves
		// {} and clears every notification.
		if (rootObject.length() < 1) {
			getInstance().cancelAll();
		}

		VLOPreference.getInstance().putString("p.id.notificatoin", rootObject.toString());
	}

	public static void removeNotificationGroup(final ArrayList<ActivityItem> items) {

		String listId = VLOPreference.getInstance().getString("p.id.notificatoin");

		JSONObject rootObject = new JSONObject();
		if (!TextUtils.isEmpty(listId)) {
			try {
				rootObject = new JSONObject(listId);
				if (rootObject == null) return;

				Integer t = 0;
				for (ActivityItem item : items) {
					// Each item's server id is used as a key in the same map that
					// addNotificationId fills.
					Object value = rootObject.remove(item.getServerId());
					if (value != null && value instanceof Integer) {
						getInstance().cancel((int) value);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// As in removeNotificationId, an empty map after removal cancels all notifications.
		if (rootObject.length() < 1) {
			getInstance().cancelAll();
		}

		VLOPreference.getInstance().putString("p.id.notificatoin", rootObject.toString());
	}


	public static boolean enableSound() {
		// With the default 7 (binary 111), bit 2 is set and sound is on. After removeAlarmState(2)
		// the mask is 5, and this returns false.
		boolean state = (VLOPreference.getInstance().getInt("p.noti.enable", 7) & 2) == 2;
		VLOLogger.d("hatti.system", "@notification sound " + state);
		return state;
	}

	public static boolean enableVibrate() {
		boolean state = (VLOPreference.getInstance().getInt("p.noti.enable", 7) & 4) == 4;
		VLOLogger.d("hatti.system", "@notification vibrate " + state);
		return state;
	}

	public static boolean enableAlarm() {
		boolean state = (VLOPreference.getInstance().getInt("p.noti.enable", 7) & 1) == 1;
		return state;
	}

	/**
	 * Always the opposite of enableAlarm, since both read bit 1 of the same mask with the same
	 * default.
	 */
	public static boolean disableAlarm() {
		boolean state = (VLOPreference.getInstance().getInt("p.noti.enable", 7) & 1) == 0;
		return state;
	}

	/**
	 * ORs the given bits into the mask. For example, 5 with value 2 becomes 7, and adding bits
	 * that are already set leaves the mask unchanged.
	 */
	public static void addAlarmState(final int value) {
		int count = VLOPreference.getInstance().getInt("p.noti.enable", 7);

		VLOLogger.d("hatti.data", "@alarm state : " + count + " | " + value + " : " + (count | value));
		count |= value;
		VLOPreference.getInstance().putInt("p.noti.enable", count);
	}

	/**
	 * Clears the given bits. For example, 7 &~ 1 gives 6, which turns the alarm off while keeping
	 * sound and vibrate.
	 */
	public static void removeAlarmState(final int value) {
		int count = VLOPreference.getInstance().getInt("p.noti.enable", 7);

		VLOLogger.d("hatti.data", "@alarm state : " + count + " &~ " + value + " : " + (count & ~value));
		count &= ~value;
		VLOPreference.getInstance().putInt("p.noti.enable", count);
	}


	/**
	 * Only resets the stored map to {}; displayed notifications are left alone.
	 */
	public static void removeAllNotification() {
		JSONObject rootObject = new JSONObject();
		VLOPreference.getInstance().putString("p.id.notificatoin", rootObject.toString());
	}
}
