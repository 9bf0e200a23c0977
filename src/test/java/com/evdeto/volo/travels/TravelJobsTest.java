/*
 * End-to-end tests of travel jobs 20 to 26, plus one hidden-tag case, driven through the app's UI
 * by scripted play steps. Each test starts with signUp, which returns a fresh user id, and builds
 * its travels with createTravel or a direct api POST standing in for another install. It then
 * checks three places: the visible texts and top fragment, the phone's database through dbTravel,
 * and the server's copy through serverTravel. The server posts carry the start date as epoch
 * seconds in a string, and their tid is prefixed "web-" plus the user id.
 */
package com.evdeto.volo.travels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.evdeto.volo.R;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.JsonObject;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Jobs 20-26: my travel list and its sync, create, edit, tags, delete, privacy, share. */
public class TravelJobsTest extends TravelTest {

    /** 20: the My tab lists the phone's and the server's travels; both ways; a new install of the user gets them all. */
    @Test
    public void job20_myTravelListSyncsBothWays() throws Exception {
        // The returned id is reused below as the tid suffix, in the login e-mail and in the share
        // URL host.
        String id = signUp();
        createTravel("Seoul walk");
        // serverTravel lists users/me/travels with the signed-in user's token, so this proves the
        // create already synced.
        assertNotNull("the phone's travel reached the server", serverTravel("Seoul walk"));

        // another install of the same user makes a travel; the list has it when it comes back
        api("POST", "users/me/travels", "{\"tid\":\"web-" + id + "\",\"title\":\"Jeju days\",\"startDate\":\""
                + DateTime.now().getMillis() / 1000 + "\",\"endDate\":\"\",\"hasDate\":\"true\",\"tags\":[\"island\"]}");
        // Opening settings and coming back up reloads the My tab, which pulls the server-side
        // travel.
        play("click action_settings", "wait 1000", "click up", "wait 2000");
        assertTrue(phone.visibleTexts().containsAll(Arrays.asList("Jeju days", "Seoul walk")));
        // A serverId on the local copy shows it came from, or was matched with, the server.
        assertNotNull(dbTravel("Jeju days").serverId);

        // signed out, then in again with a mistyped password first: the server's list comes back
        play("click action_settings", "wait 1000", "click \"Sign out\"", "wait 500", "click android:button1", "wait 2000",
                "click text_login", "wait 1000", "text edit_login_email " + id + "@example.com",
                "text edit_login_password wrong-password", "click btn_login", "wait 1500");
        // The mistyped password keeps the login screen on top; the retry below reuses signUp's
        // password.
        assertEquals("VLOLoginFragment", phone.topFragmentName());
        play("text edit_login_password secret1234", "click btn_login", "wait 2500", "click \"My\"", "wait 2500");
        assertTrue(phone.visibleTexts().containsAll(Arrays.asList("Jeju days", "Seoul walk")));
        // Exactly two rows after signing back in, so the refetched travels did not pile up beside
        // old copies.
        assertEquals(2, dbTravels().size());
    }

    /** 21: a cover from the gallery, cropped; title, dates and tags; the new timeline opens; the next sync posts it. */
    @Test
    public void job21_createTravel() throws Exception {
        // Writes three plain-colour photos and hands their folder to the gallery, so the cover
        // picker has items to index.
        galleryPhotos();
        signUp();
        play("click fab", "wait 1500");
        // The cover screen opens with done already enabled; the next step types empty text to
        // clear the title.
        assertTrue(view(R.id.btn_right1).isEnabled());
        play("text edit_cover_title");   // the slip: no title, and done refuses
        assertFalse(view(R.id.btn_right1).isEnabled());

        // The year before the current one, so the picked start date surely differs from the
        // default "now".
        int lastYear = DateTime.now().getYear() - 1;
        // The third gallery item is cropped and confirmed, then the start year is changed. The end
        // picker is accepted unchanged, and the tags are picked in the order island, food.
        play("text edit_cover_title Island week", "click btn_camera", "wait 1000", "click flayout_photo_item[2]",
                "wait 1500", "click btn_right1", "wait 1500",
                "click btn_start_date", "wait 800", "click date_picker_year", "click \"" + lastYear + "\"", "click \"OK\"",
                "wait 500", "click btn_end_date", "wait 800", "click \"OK\"", "wait 500",
                "click ct_tag", "wait 1500", "click \"#island\"", "click \"#food\"", "click action_done", "wait 800",
                "click btn_right1", "wait 2500");
        assertEquals("VLOTimelineFragment", phone.topFragmentName());
        assertTrue(phone.visibleTexts().contains("Island week"));

        VLOTravel travel = dbTravel("Island week");
        // Tag order follows click order.
        assertEquals(Arrays.asList("island", "food"), travel.tags);
        assertTrue(travel.hasDate);
        assertEquals(lastYear, travel.startDate.getYear());
        assertEquals(lastYear, travel.endDate.getYear());
        // Built-in covers have paths under "cover/". String.valueOf turns a null serverPath into
        // "null", which also passes.
        assertFalse("the cropped photo is the cover, not a built-in one", String.valueOf(travel.coverImage.serverPath).startsWith("cover/"));

        // Leaving the timeline sends the travel to the server. An uploaded cover is stored under
        // "covers/" rather than the built-in "cover/".
        play("back", "wait 2000");
        JsonObject server = serverTravel("Island week");
        assertEquals(Arrays.asList("island", "food"), strings(server.get("tags")));
        assertTrue(server.getAsJsonObject("coverImage").get("path").getAsString().startsWith("covers/"));
    }

    /** 22: the timeline menu's edit: title (once left empty), cover from the gallery, end date. */
    @Test
    public void job22_editCoverTitleDates() throws Exception {
        galleryPhotos();
        signUp();
        createTravel("Seoul walk");
        // The default cover's server path before the edit, compared after the new photo is picked.
        String coverBefore = serverTravel("Seoul walk").getAsJsonObject("coverImage").get("path").getAsString();

        int nextYear = DateTime.now().getYear() + 1;
        // btn_right1 on the timeline opens its menu; the trailing empty text clears the title to
        // show done is refused.
        play("click \"Seoul walk\"", "wait 2500", "click btn_right1", "wait 500", "click \"Edit story\"", "wait 1500",
                "text edit_cover_title");
        assertFalse(view(R.id.btn_right1).isEnabled());
        play("text edit_cover_title Seoul in spring", "click btn_camera", "wait 1000", "click flayout_photo_item[3]",
                "wait 1500", "click btn_right1", "wait 1500",
                "click btn_end_date", "wait 800", "click date_picker_year", "click \"" + nextYear + "\"", "click \"OK\"",
                "wait 500", "click btn_right1", "wait 3000");
        assertEquals("VLOTimelineFragment", phone.topFragmentName());
        assertTrue(phone.visibleTexts().contains("Seoul in spring"));

        assertEquals(nextYear, dbTravel("Seoul in spring").endDate.getYear());
        JsonObject server = serverTravel("Seoul in spring");
        // The server keeps endDate in epoch seconds, hence the factor of 1000.
        assertEquals(nextYear, new DateTime(server.get("endDate").getAsLong() * 1000).getYear());
        assertNotEquals(coverBefore, server.getAsJsonObject("coverImage").get("path").getAsString());
    }

    /** 23: the timeline menu's tags: a recommended tag, a typed one, and a typed duplicate the editor refuses. */
    @Test
    public void job23_editTags() throws Exception {
        signUp();
        createTravel("Food trip");
        // The recommended #food is picked first, so typing "food" afterwards is the duplicate.
        play("click \"Food trip\"", "wait 2500", "click btn_right1", "wait 500", "click \"Add tags\"", "wait 1500",
                "click \"#food\"", "text edit_add_tag_input market", "submit", "wait 800",
                "text edit_add_tag_input food", "submit", "wait 500");
        assertEquals("This tag is already added.", toast());
        play("click action_done", "wait 2500");

        assertEquals("VLOTimelineFragment", phone.topFragmentName());
        // The refused duplicate left no second entry: just food, then market.
        assertEquals(Arrays.asList("food", "market"), dbTravel("Food trip").tags);
        assertEquals(Arrays.asList("food", "market"), strings(serverTravel("Food trip").get("tags")));
    }

    /** A travel whose tags start with a hidden ("$$") one shows only the shown tags on its timeline, empty or with a log. */
    @Test
    public void hiddenTagBeforeAShownOneLeavesTheTimelineTags() throws Exception {
        String id = signUp();
        // The tag list puts the hidden "$$pick" before "island", the order this case is about.
        api("POST", "users/me/travels", "{\"tid\":\"web-" + id + "\",\"title\":\"Picked trip\",\"startDate\":\""
                + DateTime.now().getMillis() / 1000 + "\",\"endDate\":\"\",\"hasDate\":\"true\",\"tags\":[\"$$pick\",\"island\"]}");
        play("click action_settings", "wait 1000", "click up", "wait 2000", "click \"Picked trip\"", "wait 2500");

        assertEquals("VLOTimelineFragment", phone.topFragmentName());
        List<String> texts = phone.visibleTexts();
        // The shown tag appears exactly once, neither dropped nor doubled by the hidden one before
        // it.
        assertEquals(texts.toString(), 1, Collections.frequency(texts, "#island"));
        assertFalse(texts.toString(), texts.contains("#$$pick"));

        // Adds a first log, so the tag row is checked again on a timeline that is no longer empty.
        play("click btn_menu", "wait 800", "click btn_title", "wait 1000", "text edit_quote Day one", "click action_done", "wait 2500");
        texts = phone.visibleTexts();
        assertTrue(texts.toString(), texts.contains("Day one"));
        assertEquals(texts.toString(), 1, Collections.frequency(texts, "#island"));
    }

    /** 24: the timeline menu's delete, cancelled once, then confirmed: gone from the list, the phone and the server. */
    @Test
    public void job24_deleteTravel() throws Exception {
        signUp();
        createTravel("Day trip");
        createTravel("Long trip");
        // android:button2 is the dialog's negative button, so this first delete is cancelled.
        play("click \"Long trip\"", "wait 2500", "click btn_right1", "wait 500", "click \"Delete story\"", "wait 500",
                "click android:button2", "wait 500");
        assertEquals("VLOTimelineFragment", phone.topFragmentName());
        assertNotNull(dbTravel("Long trip"));

        // android:button1, the positive button, confirms the delete.
        play("click btn_right1", "wait 500", "click \"Delete story\"", "wait 500", "click android:button1", "wait 2500");
        assertTrue(phone.visibleTexts().contains("Day trip"));
        assertFalse(phone.visibleTexts().contains("Long trip"));
        assertNull(dbTravel("Long trip"));
        assertNull(serverTravel("Long trip"));
        // Only the deleted travel left the server; the other one stays.
        assertNotNull(serverTravel("Day trip"));
    }

    /** 25: story settings: only me (picked twice), public again, and the link copied from the share sheet. */
    @Test
    public void job25_privacyAndShareSheet() throws Exception {
        String id = signUp();
        createTravel("Quiet trip");
        // Only me is tapped twice; the second tap must keep the story private.
        play("click \"Quiet trip\"", "wait 2500", "click btn_right1", "wait 500", "click \"Story settings\"", "wait 1500",
                "click llayout_only_me", "wait 1500", "click llayout_only_me", "wait 1000");
        assertTrue(phone.visibleTexts().contains("Only you can see this story."));
        assertEquals(2, serverTravel("Quiet trip").getAsJsonObject("privacy").get("type").getAsInt());
        assertEquals(VLOTravel.VLOTravelPrivacyType.VLOTravelPrivacyPrivateType, dbTravel("Quiet trip").privacyType);

        // Copies the link, then android:button2 dismisses the dialog that follows.
        play("click llayout_story_public", "wait 1500", "click llayout_url_copy", "wait 500", "click android:button2", "wait 500");
        assertEquals(1, serverTravel("Quiet trip").getAsJsonObject("privacy").get("type").getAsInt());
        // The server's url holds a "$$CANONICAL$$" placeholder that the copied link carries as the
        // user id.
        String url = serverTravel("Quiet trip").get("url").getAsString().replace("$$CANONICAL$$", id);
        assertEquals(url + "?utm_source=android&utm_medium=copy&utm_campaign=inappshare", clipboard());
    }

    /** 26: the timeline menu's share: to Facebook, copy link; a private travel is not shared. */
    @Test
    public void job26_shareTravel() throws Exception {
        String id = signUp();
        createTravel("Shared trip");
        play("click \"Shared trip\"", "wait 2500", "click btn_right1", "wait 500", "click \"Share story\"", "wait 500",
                "click \"Share to Facebook\"", "wait 800");
        // The latest recorded share content is taken as the one just made.
        List<ShareContent> shared = ShareDialog.sharedContents();
        ShareLinkContent post = (ShareLinkContent) shared.get(shared.size() - 1);
        // The share host is built from the user id, and copy and Facebook shares differ only in
        // utm_medium.
        assertTrue(post.getContentUrl().toString().contains(id + ".localhost"));
        assertTrue(post.getContentUrl().toString().endsWith("utm_medium=facebook&utm_campaign=inappshare"));

        play("click btn_right1", "wait 500", "click \"Share story\"", "wait 500", "click \"Copy link\"", "wait 500");
        assertEquals("Link copied.", toast());
        assertTrue(clipboard().contains(id + ".localhost") && clipboard().contains("utm_medium=copy"));

        // Makes the story private and returns to the timeline before trying to share again.
        play("click btn_right1", "wait 500", "click \"Story settings\"", "wait 1500", "click llayout_only_me", "wait 1500",
                "click up", "wait 1500", "click btn_right1", "wait 500", "click \"Share story\"", "wait 500");
        assertEquals("A private story cannot be shared.", toast());
        // Compares with the count taken before, so the refused share recorded nothing.
        assertEquals(shared.size(), ShareDialog.sharedContents().size());
    }

    /**
     * Reads the first item of the app's primary clip; String.valueOf gives "null" for an item
     * without text.
     */
    private static String clipboard() {
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return String.valueOf(clip.getPrimaryClip().getItemAt(0).getText());
    }
}
