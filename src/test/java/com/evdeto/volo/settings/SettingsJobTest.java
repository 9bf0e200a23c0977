package com.evdeto.volo.settings;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.evdeto.volo.start.JobTest;
import com.evdeto.volo.start.OtherDevice;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the notification and settings jobs share: a new user signed up in the app, pushes. */
abstract class SettingsJobTest extends JobTest {

    /** A new user signs up by e-mail in the app and lands on Main; returns them as another phone sees them. */
    OtherDevice signUpInApp(String name) {
        play("launch", "wait 2500", "click btn_app_start", "wait 800", "click llayout_email_login", "wait 800",
                "text edit_join_id " + name, "text edit_join_email " + name + "@example.com",
                "text edit_join_password " + OtherDevice.PASSWORD, "text edit_join_password_check " + OtherDevice.PASSWORD,
                "click btn_join", "wait 2500");
        assertEquals("MainActivity", phone.currentActivityName());
        return OtherDevice.logIn(name);
    }

    /** A new travel of inviter's (private, out of others' Discover), with invitee invited to write it; its server id. */
    static int invite(OtherDevice inviter, String title, OtherDevice invitee) {
        int travel = inviter.createTravel(title);
        inviter.invite(travel, invitee);
        return travel;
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
