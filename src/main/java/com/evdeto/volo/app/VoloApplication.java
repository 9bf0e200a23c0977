/*
 * Sets up app-wide services when the process starts and keeps them in static fields that the rest
 * of the app reads through static getters, so each getter returns null until onCreate has run. It
 * also starts the Facebook SDK, OneSignal push with this class handling opened notifications, and
 * the Google Analytics and Facebook event loggers. When a notification is opened, its "api" action
 * decides what happens: invite and accept clear the unread badge count. They then launch
 * SplashActivity if the app is in the background, or post a GCMEvent on the event bus if it is
 * not.
 */
package com.evdeto.volo.app;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.onesignal.OneSignal;
import com.evdeto.volo.R;
import com.evdeto.volo.app.control.splash.SplashActivity;
import com.evdeto.volo.app.scene.main.user_home.travel_list.event.GCMEvent;
import com.evdeto.volo.repository.data.VLOPreference;
import com.evdeto.volo.repository.data.extra.VLODate;
import com.evdeto.volo.repository.data.extra.VLOUtility;
import com.evdeto.volo.repository.data.model.VLOGcm;
import com.evdeto.volo.repository.helper.VLOAddLogHelper;
import com.evdeto.volo.repository.helper.VLOLocation;
import com.evdeto.volo.repository.helper.sync.timeline.VLOSyncManager;
import com.evdeto.volo.repository.helper.sync.travel.VLOSyncTravel;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.evdeto.volo.repository.local.sqlbrite.DbOpenHelper;
import com.evdeto.volo.repository.remote.VLONetwork;

import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class VoloApplication extends BaseApplication implements OneSignal.NotificationOpenedHandler {

	private static VLONetwork vloNetwork;
	private static VLOLocalStorage vloLocalStorage;
	private static VLOSyncTravel vloSyncTravel;
	private static VLOSyncManager vloSyncManager;
	private static VLOLocation vloLocation;
	private static VLOAddLogHelper vloAddLogHelper;
	private static Tracker gaTracker;
	private static AppEventsLogger fbLogger;

	@Override
	public void onCreate() {
		super.onCreate();

		// Each service is created once per process here and shared through the getters below;
		// VLOLocalStorage gets a DbOpenHelper bound to the application context.
		vloNetwork = new VLONetwork();
		vloLocalStorage = new VLOLocalStorage(new DbOpenHelper(getApplicationContext()));
		vloSyncTravel = new VLOSyncTravel();
		vloSyncManager = new VLOSyncManager(getApplicationContext());
		vloLocation = new VLOLocation(getApplicationContext());
		vloAddLogHelper = new VLOAddLogHelper();

		VLOUtility.setContext(getApplicationContext());
		VLODate.setContext(getApplicationContext());

		// Runs before generateFBLogger, whose AppEventsLogger calls need the SDK to be
		// initialised.
		FacebookSdk.sdkInitialize(this);

		// OneSignal Initialization
		OneSignal.startInit(this)
				.setNotificationOpenedHandler(this)
				.init();
		OneSignal.setSubscription(true);
		generateGATracker();
		generateFBLogger();
	}

	@Override
	protected String getLoggerTag() {
		return getClass().getSimpleName();
	}

	@Override
	protected boolean getLoggerEnabled() {
		return false;
	}

	public static final VLONetwork getVloNetwork() {
		return vloNetwork;
	}

	public static final VLOLocalStorage getVloLocalStorage() {
		return vloLocalStorage;
	}

	public static final VLOSyncTravel getVloSyncTravel() {
		return vloSyncTravel;
	}

	public static final VLOSyncManager getVloSyncManager() {
		return vloSyncManager;
	}

	public static final VLOLocation getVloLocation() {
		return vloLocation;
	}

	public static final VLOAddLogHelper getVloAddLogHelper() {
		return vloAddLogHelper;
	}

	/**
	 * ##################################################
	 * GCM 수신에 대한 처리
	 * ##################################################
	 */

	@Override
	public void notificationOpened(String message, JSONObject additionalData, boolean isActive) {
		try {
			// check json object #api type
			if (additionalData != null && additionalData.has("api")) {
				Log.e("","@notification click"
					+".. message : " + message
					+ " additionalData : " + additionalData.toString()
					+ " isActive : " + isActive);

				JSONObject objApi = additionalData.getJSONObject("api");

				// Without an "action" key nothing happens. The system, update, timeline, like and
				// sync actions and any unknown action also do nothing.
				if (objApi.has("action")) {
					String action = objApi.getString("action");

					switch (action) {
						case "system": {
							break;
						}

						case "invite": {
							// 초대장 from되었으니 읽지 않은 알림카운트를 0이 되도록한다.
							VLOPreference.getInstance().putInt("p.count.badge.unread", 0);

							// The VLOGcm is built from the whole additionalData, not from the
							// "api" object.
							VLOGcm data = new VLOGcm(additionalData);

							// From the background, the app is reopened through SplashActivity with
							// the travel id in the "invite" extra. FLAG_ACTIVITY_NEW_TASK is
							// needed because an Application context has no task of its own to
							// start an activity in.
							if (isAppIsInBackground(this)) {
								Intent i = new Intent(this, SplashActivity.class);
								i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								i.putExtra("invite", data.travelId);
								startActivity(i);

							} else {
								getEventBus().post(new GCMEvent(GCMEvent.Type.NOTI_ACTION_INVITED, data));
							}

							break;
						}
						case "accept": {

							VLOPreference.getInstance().putInt("p.count.badge.unread", 0);

							VLOGcm data = new VLOGcm(additionalData);

							// Same as invite, except that the travel id goes in the "accept_start"
							// extra and the foreground event is NOTI_ACTION_INVITE_ACCEPT.
							if (isAppIsInBackground(this)) {
								Intent i = new Intent(this, SplashActivity.class);
								i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								i.putExtra("accept_start", data.travelId);
								startActivity(i);

							} else {
								getEventBus().post(new GCMEvent(GCMEvent.Type.NOTI_ACTION_INVITE_ACCEPT, data));
							}
							break;
						}
						case "update":

							break;

						case "timeline":

							break;

						case "like": {
							break;
						}

						case "sync":

							break;

						default:
							break;
					}

				}

			} else {
				getEventBus().post(new GCMEvent(GCMEvent.Type.GCM_ERROR, null));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}


	}



	/**
	 * ##################################################
	 * google analytics
	 * ##################################################
	 */

	public static final Tracker getDefaultGATracker() {
		return gaTracker;
	}

	/**
	 * Synchronized, with a null check, so the tracker is built from R.xml.global_tracker only once
	 * and later calls keep the first tracker.
	 */
	private synchronized void generateGATracker() {
		if (gaTracker == null) {
			gaTracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
		}
	}


	/**
	 * ##################################################
	 * facebook analytics
	 * ##################################################
	 */

	public static final AppEventsLogger getDefaultFBLogger() {
		return fbLogger;
	}
	/**
	 * activateApp runs only when the logger is first created, once per process.
	 */
	private synchronized void generateFBLogger() {
		if (fbLogger == null) {
			fbLogger = AppEventsLogger.newLogger(getApplicationContext());

			// activate app 을 통해서 app 설치 이후에 최초로 사용자가 Volo 앱을 설치한 후 사용하였을 때, active 체크를 한다.
			AppEventsLogger.activateApp(this);
		}
	}


	/**
	 * app 이 foreground process 인지 background process 인지 체크
	 */
	public static boolean isAppIsInBackground(Context context)
	{

		// Starts as background and changes to false only when this package is found in the
		// foreground.
		boolean result = true;

		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

		// From API 21 on, the app counts as foreground if any process with IMPORTANCE_FOREGROUND
		// lists this package in pkgList.
		if (Build.VERSION.SDK_INT > 20) {
			List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();

			for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses)
			{
				if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) // IMPORTANCE_FOREGROUND == 100 이면
				{
					for (String activeProcess : processInfo.pkgList)
					{
						if (activeProcess.equals(context.getPackageName()))
						{
							result = false;
						}
					}
				}
			}
		} else {
			// Below API 21 only the most recent task is checked: if its top activity belongs to
			// this package, the app is in the foreground.
			List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
			ComponentName componentInfo = taskInfo.get(0).topActivity;
			if (componentInfo.getPackageName().equals(context.getPackageName())) {
				result = false;
			}
		}

		return result;
	}
}
