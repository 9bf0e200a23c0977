package com.evdeto.volo.friends;

import com.evdeto.volo.start.JobTest;
import com.evdeto.volo.start.OtherDevice;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/**
 * Base of the friends tests: the phone has a soft keyboard (the friend search runs when it hides),
 * and the other people are {@link OtherDevice}s.
 */
public abstract class FriendsTest extends JobTest {

    static final int ACCEPT = 2;

    /** A new user signs up by e-mail on this phone and writes a travel with the FAB; returns them on another phone. */
    OtherDevice signUpWithTravel(String title) {
        String name = unique("ann");
        play("launch", "wait 1500", "click btn_app_start", "wait 500", "click llayout_email_login", "wait 800",
                "text edit_join_id " + name, "text edit_join_email " + name + "@example.com",
                "text edit_join_password " + OtherDevice.PASSWORD, "text edit_join_password_check " + OtherDevice.PASSWORD,
                "click btn_join");
        until("the main screen", () -> phone.currentActivityName().equals("MainActivity"));
        play("click \"My\"", "wait 1000", "click fab", "wait 1500", "text edit_cover_title " + title, "click btn_right1");
        OtherDevice me = OtherDevice.logIn(name);
        until(title + " on the server", () -> me.travelId(title) > 0);
        return me;
    }

    /**
     * Someone with an account (and travels made on another phone) logs in on this phone and opens
     * My (which doesn't fetch what reaches the server later, so the invitations come first).
     */
    void logInInApp(OtherDevice who) {
        play("launch", "wait 1500", "click btn_app_start", "wait 500", "click text_login", "wait 800",
                "text edit_login_email " + who.name + "@example.com", "text edit_login_password " + OtherDevice.PASSWORD,
                "click btn_login");
        until("the main screen", () -> phone.currentActivityName().equals("MainActivity"));
        play("click \"My\"", "wait 1000");
    }

    /** From a travel's timeline: its members. */
    void openMembers() {
        until("the timeline", () -> shows("Invite"));
        play("click \"Invite\"");
        until("the members", () -> shows("Writing together"));
    }

    /** Lets the app run until the condition holds, at most 20 s. */
    void until(String what, BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) phone.waitFor(200);
        assertTrue("waited for " + what + "; on screen: " + phone.topFragmentName() + " " + phone.visibleTexts(),
                condition.getAsBoolean());
    }

    boolean shows(String text) {
        return phone.visibleTexts().contains(text);
    }
}
