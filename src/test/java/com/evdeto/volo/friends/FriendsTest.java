package com.evdeto.volo.friends;

import com.evdeto.volo.start.JobTest;

import android.app.Activity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * Base of the friends tests: the phone has a soft keyboard (the friend search runs when it hides),
 * the server is named before the app starts, and the other people are {@link OtherDevice}s.
 */
@RunWith(ServerFirstRunner.class)
@Config(shadows = SoftKeyboard.class)
public abstract class FriendsTest extends JobTest {

    static final int ACCEPT = 2, DECLINE = 3;

    /**
     * The app closes at the end of each test: the event bus is static, so the presenters of a
     * previous test's screens would otherwise still answer this test's events (an accepted
     * invitation was sent twice).
     */
    @After
    public void closeApp() {
        for (int i = 0; i < 10 && phone.currentActivity() != null; i++) {
            Activity top = phone.currentActivity();
            top.finish();
            phone.waitFor(300);
        }
    }

    /** Someone with an account (and travels made on another phone) logs in here and opens My. */
    void logInInApp(OtherDevice who) {
        play("launch", "wait 2500", "click btn_app_start", "wait 800", "click text_login", "wait 800",
                "text edit_login_email " + who.name + "@example.com", "text edit_login_password " + OtherDevice.PASSWORD,
                "click btn_login", "wait 2500", "click \"My\"", "wait 1500");
    }

    /** From My: a travel's timeline, then its members. */
    void openMembers(String travelTitle) {
        play("click \"" + travelTitle + "\"", "wait 2000", "click \"Invite\"", "wait 1500");
    }

    boolean shows(String text) {
        return phone.visibleTexts().contains(text);
    }
}
