package com.evdeto.volo.settings;

import com.evdeto.volo.repository.data.VLOPreference;
import com.evdeto.volo.start.OtherDevice;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the notification and settings jobs rest on: alarm bit, badge cap, push payloads, empty name. */
public class SettingsRulesTest extends SettingsJobTest {

    /** Alarm off (bit 1 of p.noti.enable clear): a visible push still counts on the badge but shows nothing. */
    @Test
    public void alarmOffKeepsPushesOffTheStatusBar() {
        OtherDevice ann = signUpInApp(unique("ann"));
        VLOPreference.getInstance().putInt("p.noti.enable", 2 | 4);
        play(push("A friend liked your story", ann.pushApi("like", 0)), "wait 300");
        assertTrue(shownNotifications().isEmpty());
        assertEquals(1, VLOPreference.getInstance().getInt("p.count.badge"));
        assertEquals(0, VLOPreference.getInstance().getInt("p.count.badge.unread"));
    }

    /** The toolbar's alarm badge shows at most 99, whatever the count. */
    @Test
    public void alarmBadgeShowsAtMost99() {
        OtherDevice ann = signUpInApp(unique("ann"));
        VLOPreference.getInstance().putInt("p.count.badge", 150);
        play(push("A friend liked your story", ann.pushApi("like", 0)), "wait 300");
        assertEquals(151, VLOPreference.getInstance().getInt("p.count.badge"));
        assertTrue(phone.visibleTexts().toString(), phone.visibleTexts().contains("99"));
    }

    /** A tapped push without an "api" object restarts Main on the My tab. */
    @Test
    public void badPushPayloadOpensMyTab() {
        signUpInApp(unique("ann"));
        play(pushOpen("?", "{\"event\":\"unknown\"}"), "wait 2000");
        assertEquals("MainActivity", phone.currentActivityName());
        assertTrue(phone.topFragmentName(), phone.topFragmentName().endsWith("VLOTravelListFragment"));
        assertEquals(2, VLOPreference.getInstance().getInt("p.tab.pos"));
    }

    /** An emptied display name is saved as none (the server leaves it out); the phone then shows the user's id in its place. */
    @Test
    public void emptyDisplayNameShowsTheId() {
        OtherDevice ann = signUpInApp(unique("ann"));
        play("click action_settings", "wait 1000", "click \"" + ann.name + "\"", "wait 1000",
                "text edit_profile_display_name Ann Lee", "click action_done", "wait 2500");
        assertEquals("Ann Lee", ann.get("me/profile").getAsJsonObject().get("displayName").getAsString());
        play("click \"Ann Lee\"", "wait 1000", "text edit_profile_display_name", "click action_done", "wait 2500");
        assertEquals("VLOServiceSettingFragment", phone.topFragmentName());
        assertFalse(ann.get("me/profile").getAsJsonObject().has("displayName"));
        assertTrue(phone.visibleTexts().contains(ann.name));
    }
}
