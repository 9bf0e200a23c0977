/*
 * Runs the settings jobs end to end through scripted phone steps. Each test signs a fresh user up
 * in the app, then plays taps, waits and backs and checks the top fragment, the visible texts and
 * what is stored. Server state is read back through the OtherDevice that sign-up returns, so the
 * phone's screens can be compared with what the server and local storage hold. The profile test
 * writes an image file and hands it to the gallery step before the app opens its picker.
 */
package com.evdeto.volo.settings;

import android.app.Notification;
import android.widget.CheckedTextView;

import com.evdeto.volo.R;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.repository.data.VLOPreference;
import com.evdeto.volo.repository.data.model.VLOUser;
import com.evdeto.volo.start.OtherDevice;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs 46-50: notices, the settings menu, notification preferences, the profile, rate or feedback. */
public class SettingsJobsTest extends SettingsJobTest {

    /** Job 46: the notices with their unread count; one read, the count goes back to the settings badge. */
    @Test
    public void notices() {
        OtherDevice ann = signUpInApp(unique("ann"));
        // The notice list is fetched before any notice is opened, so its size is the unread count
        // the settings screen is expected to show.
        JsonArray notices = ann.get("notice").getAsJsonArray();
        JsonObject first = notices.get(0).getAsJsonObject();
        String title = first.getAsJsonObject("contents").get("text").getAsString();
        play("click action_settings", "wait 1000");
        // Matches any visible text: with three notices it looks for "3".
        assertTrue(phone.visibleTexts().contains(String.valueOf(notices.size())));

        play("click \"Notices\"", "wait 1000");
        assertEquals("VLONoticeFragment", phone.topFragmentName());
        play("click \"" + title + "\"", "wait 1000");
        assertEquals("VLOWebViewFragment", phone.topFragmentName());
        // The first back leaves the web view and the second leaves the notice list, which puts the
        // settings screen back on top.
        play("back", "wait 500", "back", "wait 800");
        assertEquals("VLOServiceSettingFragment", phone.topFragmentName());
        // Reading one notice lowers the count by one, so three notices leave "2".
        assertTrue(phone.visibleTexts().contains(String.valueOf(notices.size() - 1)));
        // The server must mark the first notice read, so the tap reached the server and not only
        // the phone.
        assertTrue(ann.get("notice").getAsJsonArray().get(0).getAsJsonObject().get("isRead").getAsBoolean());
    }

    /** Job 47: each row of the settings menu opens its screen. */
    @Test
    public void settingsMenu() throws Exception {
        OtherDevice ann = signUpInApp(unique("ann"));
        play("click action_settings", "wait 1000");
        // Each row pairs the text to click with the fragment expected on top; the profile row is
        // found by the user's own name, and the last row expects the settings screen to stay on
        // top.
        String[][] rows = {{"Notices", "VLONoticeFragment"}, {"Notifications", "VLOAlarmEnableFragment"},
                {"Open source licences", "VLOLicenseFragment"}, {"Terms", "VLOMoreTermsFragment"},
                {ann.name, "VLOProfileEditorFragment"}, {"Change password", "VLOServiceSettingFragment"}};
        for (String[] row : rows) {
            play("click \"" + row[0] + "\"", "wait 1000");
            assertEquals(row[0], row[1], phone.topFragmentName());
            // The licence screen must show a text starting with the first trimmed line of the
            // bundled LICENSE.txt asset.
            if (row[0].equals("Open source licences")) {
                String head = new BufferedReader(new InputStreamReader(
                        RuntimeEnvironment.getApplication().getAssets().open("LICENSE.txt"))).readLine().trim();
                assertTrue(phone.visibleTexts().stream().anyMatch(text -> text.startsWith(head)));
            }
            // The Terms screen's "Terms of service" row opens a web view, and one back closes it
            // before the loop's own back.
            if (row[0].equals("Terms")) {
                play("click \"Terms of service\"", "wait 1000");
                assertEquals("VLOWebViewFragment", phone.topFragmentName());
                play("back", "wait 500");
            }
            // No back is pressed when the settings screen is already on top, because the next
            // assertion needs it to stay there.
            if (!row[1].equals("VLOServiceSettingFragment")) play("back", "wait 800");
            assertEquals("VLOServiceSettingFragment", phone.topFragmentName());
        }
        // Signing out first asks, and Cancel keeps the user in MainActivity.
        play("click \"Sign out\"", "wait 500");
        assertTrue(phone.visibleTexts().contains("Do you want to sign out?"));
        play("click \"Cancel\"", "wait 500");
        assertEquals("MainActivity", phone.currentActivityName());
    }

    /** Job 48: sound off is kept (bit 2 of p.noti.enable) and reaches the push service's notifications. */
    @Test
    public void notificationPreferences() {
        OtherDevice ann = signUpInApp(unique("ann"));
        play("click action_settings", "wait 1000", "click \"Notifications\"", "wait 800", "click \"Sound\"", "wait 300");
        // The flags of value 1 and 4 stay set while the sound flag, value 2, is cleared: 1 | 4 =
        // 5.
        assertEquals(1 | 4, VLOPreference.getInstance().getInt("p.noti.enable"));

        play(push("A friend liked your story", ann.pushApi("like", 0)), "wait 300");
        Notification shown = shownNotifications().get(0);
        // Masking Notification.defaults shows that the push was built without the default sound
        // but kept the default vibration.
        assertEquals(0, shown.defaults & Notification.DEFAULT_SOUND);
        assertEquals(Notification.DEFAULT_VIBRATE, shown.defaults & Notification.DEFAULT_VIBRATE);

        // Reopening the screen checks that the stored flags are read back into the checked states.
        play("back", "wait 800", "click \"Notifications\"", "wait 800");
        assertFalse(((CheckedTextView) phone.currentActivity().findViewById(R.id.txt_sound)).isChecked());
        assertTrue(((CheckedTextView) phone.currentActivity().findViewById(R.id.txt_vibrate)).isChecked());
    }

    /** Job 49: name, introduction and a cropped photo from the gallery reach the server and the phone's DB. */
    @Test
    public void editProfile() throws Exception {
        // A 640x480 JPEG is drawn and written under target, so the gallery step has a real image
        // file to offer.
        File photo = new File("target/settings-face.jpg");
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x3a7bd5));
        g.fillRect(0, 0, 640, 480);
        g.setColor(new Color(0xf5c518));
        g.fillOval(180, 100, 280, 280);
        g.dispose();
        ImageIO.write(image, "jpg", photo);

        // The gallery step comes before sign-up, so the picker opened later in this test can list
        // the image.
        play("gallery " + photo.getAbsolutePath());
        OtherDevice ann = signUpInApp(unique("ann"));
        // flayout_photo_item[2] picks a picker item by its index, and action_done saves the edited
        // profile.
        play("click action_settings", "wait 1000", "click \"" + ann.name + "\"", "wait 1000",
                "text edit_profile_display_name Ann Lee", "text edit_profile_self_introduce Island hopper",
                "click image_profile", "wait 1500", "click flayout_photo_item[2]", "wait 1500",
                "click btn_right1", "wait 1500", "click action_done", "wait 2500");
        assertEquals("VLOServiceSettingFragment", phone.topFragmentName());
        assertTrue(phone.visibleTexts().contains("Ann Lee"));

        JsonObject profile = ann.get("me/profile").getAsJsonObject();
        assertEquals("Ann Lee", profile.get("displayName").getAsString());
        assertEquals("Island hopper", profile.get("description").getAsString());
        VLOUser stored = VoloApplication.getVloLocalStorage().getCurrentUser();
        assertEquals("Ann Lee", stored.displayName);
        assertNotNull(stored.profileImage.serverPath);
        // The local user's image path must equal the path the server reports, so the uploaded
        // photo's result was saved on the phone.
        assertEquals(stored.profileImage.serverPath, profile.getAsJsonObject("profileImage").get("path").getAsString());
    }

    /** Job 50: the review dialog's rate link goes to the store, feedback to a mail app, and it closes. */
    @Test
    public void rateOrFeedback() {
        signUpInApp(unique("ann"));
        play("click action_settings", "wait 1000", "click \"Rate the app\"", "wait 500", "click \"Rate it now\"", "wait 500");
        // Intents that leave the app are reported by currentActivityName as their action followed
        // by their data.
        assertEquals("outside the app: android.intent.action.VIEW market://details?id=com.evdeto.volo", phone.currentActivityName());
        play("back", "wait 500", "click \"Rate the app\"", "wait 500", "click \"Send feedback\"", "wait 500");
        // Only the mailto prefix is checked, so the address that follows it is left free.
        assertTrue(phone.currentActivityName(), phone.currentActivityName().startsWith("outside the app: android.intent.action.SENDTO mailto:"));
        play("back", "wait 500", "click \"Rate the app\"", "wait 500", "click \"No, thanks\"", "wait 500");
        assertEquals("VLOServiceSettingFragment", phone.topFragmentName());
    }
}
