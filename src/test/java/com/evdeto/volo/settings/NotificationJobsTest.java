package com.evdeto.volo.settings;

import android.app.Notification;
import android.view.View;

import com.evdeto.volo.R;

import com.evdeto.volo.app.control.splash.SplashActivity;
import com.evdeto.volo.repository.data.VLOPreference;
import com.evdeto.volo.start.OtherDevice;
import com.google.gson.JsonElement;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 43-45: the activity feed, a push received, a push tapped. */
public class NotificationJobsTest extends SettingsJobTest {

    /** Job 43: 21 invitations from bob, two pages of the feed and no more, all read, the badge gone; an invite row opens My. */
    @Test
    public void activityFeed() {
        OtherDevice bob = OtherDevice.signUp(unique("bob"));
        OtherDevice ann = signUpInApp(unique("ann"));
        int newest = 0;
        for (int i = 1; i <= 21; i++) newest = invite(bob, "Trip " + i, ann);
        play(push(bob.name + " invited you", bob.pushApi("invite", newest)), "wait 300");
        assertEquals(1, VLOPreference.getInstance().getInt("p.count.badge"));

        play("click action_alarm", "wait 1500");
        assertEquals("VLOActivityFragment", phone.topFragmentName());
        String last = bob.name + " invited you to write Trip 1 together.";
        assertTrue(phone.visibleTexts().contains(bob.name + " invited you to write Trip 21 together."));
        assertFalse(phone.visibleTexts().contains(last));
        for (int i = 0; i < 6; i++) play("swipe up rv_activity_list", "wait 600");
        assertTrue(phone.visibleTexts().toString(), phone.visibleTexts().contains(last));
        // the short second page ends the paging: no more pages are asked for under the list's loader
        View list = phone.currentActivity().findViewById(R.id.rv_activity_list);
        for (int i = 0; i < 5; i++) {
            play("wait 200");
            assertFalse(((View) list.getParent()).findViewById(R.id.clayout_progress_bar).isShown());
        }
        assertEquals(0, VLOPreference.getInstance().getInt("p.count.badge"));
        assertTrue(shownNotifications().isEmpty());
        for (JsonElement a : ann.get("activity?limit=20&offset=0").getAsJsonArray()) {
            assertTrue(a.getAsJsonObject().get("isRead").getAsBoolean());
        }

        play("click \"" + last + "\"", "wait 2000");
        assertTrue(phone.topFragmentName(), phone.topFragmentName().endsWith("VLOTravelListFragment"));
        assertTrue(phone.visibleTexts().contains("Trip 1"));
    }

    /**
     * Job 44: a visible push raises the badge and shows a notification that opens the app; a silent
     * one syncs the open timeline, unless it came from this phone.
     */
    @Test
    public void pushReceived() throws Exception {
        OtherDevice bob = OtherDevice.signUp(unique("bob"));
        OtherDevice ann = signUpInApp(unique("ann"));
        int travel = invite(bob, "Jeju", ann);
        play(push(bob.name + " invited you", bob.pushApi("invite", travel)), "wait 300");
        assertTrue(phone.visibleTexts().contains("1"));
        Notification shown = shownNotifications().get(0);
        assertEquals(SplashActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        assertTrue(new JSONObject(VLOPreference.getInstance().getString("p.id.notificatoin")).has(String.valueOf(travel)));

        // tapped: the invitation opens; accepted, the travel is in my list
        play(pushOpen(bob.name + " invited you", bob.pushApi("invite", travel)), "wait 2500", "click btn_invitation_accept",
                "wait 2500", "click flayout_my_tab", "wait 1000", "click \"Jeju\"", "wait 2500");
        assertEquals("VLOTimelineFragment", phone.topFragmentName());
        bob.writeText(travel, "Lunch at the harbour");
        String sync = "{\"api\":{\"group\":\"timeline\",\"action\":\"sync\",\"sender\":\"%s\",\"contents\":{\"travelId\":" + travel + "}}}";
        play(push(null, String.format(sync, VLOPreference.getInstance().getString("p.id.onesignal.player"))), "wait 2500");
        assertFalse(phone.visibleTexts().contains("Lunch at the harbour"));
        play(push(null, String.format(sync, "phone-" + bob.id)), "wait 2500");
        assertTrue(phone.visibleTexts().toString(), phone.visibleTexts().contains("Lunch at the harbour"));
    }

    /** Job 45: an invite tapped with the app in the background, then an accept tapped in the foreground. */
    @Test
    public void pushTapped() {
        OtherDevice bob = OtherDevice.signUp(unique("bob"));
        OtherDevice ann = signUpInApp(unique("ann"));
        assertEquals(OneSignal.getPlayerId(), VLOPreference.getInstance().getString("p.id.onesignal.player"));
        assertEquals(String.valueOf(ann.id), OneSignal.getTags().get("userId"));
        int travel = invite(bob, "Busan", ann);

        play("home", "wait 300", pushOpen(bob.name + " invited you", bob.pushApi("invite", travel)), "wait 3000");
        assertEquals("VLOTimelineFragment", phone.topFragmentName());
        assertTrue(phone.visibleTexts().contains("Accept"));

        ann.answer(travel, bob, 2); // accepts
        play("back", "wait 1000", pushOpen("carol joined Busan", bob.pushApi("accept", travel)), "wait 3000");
        assertEquals("VLOTimelineFragment", phone.topFragmentName());
        assertTrue(phone.visibleTexts().contains("Busan"));
        assertFalse(phone.visibleTexts().contains("Accept"));
        assertEquals(0, VLOPreference.getInstance().getInt("p.count.badge.unread"));
    }
}
