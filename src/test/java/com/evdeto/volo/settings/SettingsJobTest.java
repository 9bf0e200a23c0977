package com.evdeto.volo.settings;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.evdeto.volo.start.JobTest;
import com.squareup.otto.Bus;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import lib.amoeba.bootstrap.library.app.ui.BaseApplication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the notification and settings jobs share: a new user signed up in the app, pushes. */
abstract class SettingsJobTest extends JobTest {

    /**
     * The phone of an earlier test in this JVM is never torn down: its presenters stay subscribed to
     * the app's one event bus (a static) and would take this test's events (a push tap, for one) on
     * views long gone. A fresh install has none, so they are dropped before and after each test.
     */
    @Before
    @After
    public void dropEarlierSubscribers() throws ReflectiveOperationException {
        Field handlers = Bus.class.getDeclaredField("handlersByType");
        handlers.setAccessible(true);
        ((Map<?, ?>) handlers.get(BaseApplication.getEventBus())).clear();
    }

    /** A new user signs up by e-mail in the app and lands on Main; returns them as another phone sees them. */
    OtherPhone signUpInApp(String name) {
        play("launch", "wait 2500", "click btn_app_start", "wait 800", "click llayout_email_login", "wait 800",
                "text edit_join_id " + name, "text edit_join_email " + name + "@example.com",
                "text edit_join_password " + OtherPhone.PASSWORD, "text edit_join_password_check " + OtherPhone.PASSWORD,
                "click btn_join", "wait 2500");
        assertEquals("MainActivity", phone.currentActivityName());
        return OtherPhone.logIn(name);
    }

    /** The push step for a visible push (title, body) or a silent one (title null) with that "api" data. */
    static String push(String title, String data) {
        return "push {" + (title == null ? "\"backgroundData\":true" : "\"title\":\"" + title + "\",\"body\":\"" + title + "\"")
                + ",\"additionalData\":" + data + "}";
    }

    static String pushOpen(String message, String data) {
        return "push-open {\"message\":\"" + message + "\",\"additionalData\":" + data + "}";
    }

    /** The app's notifications on the phone's status bar. */
    static List<Notification> shownNotifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }
}
