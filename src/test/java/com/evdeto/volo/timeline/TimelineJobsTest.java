/*
 * These tests drive the app through scripted phone steps (play and the add helpers), then check
 * the result both through the server's own endpoints and through the app's local storage. Every
 * test starts with signUpWithTravel, which sets the inherited user field that login, signOutAndIn
 * and the viewer checks rely on. Each group of steps that may start a sync is followed by settle
 * or untilOn, so the server or local state is read only after the app has finished writing it.
 */
package com.evdeto.volo.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.os.Environment;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.repository.data.model.VLOLog;
import com.evdeto.volo.repository.data.model.VLOPhoto;
import com.evdeto.volo.repository.data.model.VLOPhotoLog;
import com.evdeto.volo.repository.data.model.VLORouteLog;
import com.evdeto.volo.repository.data.model.VLOTitleLog;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** Jobs 27 and 35-39: a travel's timeline in write mode, its sync, the cell menu, likes, photos, maps. */
public class TimelineJobsTest extends TimelineTest {

    /** 27: logs made here reach the server; the sync button pulls another device's log; a new install gets all back. */
    @Test
    public void job27_timelineSyncsAndComesBackOnSecondInstall() {
        // The phone needs a GPS fix because addPlaceLog and addRouteLog create their places
        // "here".
        play("location 33.4996 126.5312 Jungang-ro, Jeju-si, Jeju-do, South Korea");
        // Three gallery pictures are put in place, and the photo log below picks the first two.
        signUpWithTravel("Jeju trip", pictures(3));
        addTitleLog("Day one");
        addNoteLog("A long walk");
        // a note with nothing in it: done stays off, and back leaves the editor without a log
        play("click btn_menu", "wait 800", "click btn_note", "wait 1000", "click action_done", "back", "wait 1500");
        // Waits for any sync run to end before the next editor is opened.
        settle();
        addPhotoLog(2, "Sea view");
        addPlaceLog("Jeju port");
        addRouteLog("Airport", "Harbour");
        VLOTravel travel = localTravel("Jeju trip");

        // The empty note left no cell, so there are five types; the place log is stored with the
        // type "map".
        assertEquals(Arrays.asList("title", "text", "photo", "map", "route"), serverTypes(travel));
        // Only the first three cells carry these texts; the place and route cells come after them.
        assertEquals(Arrays.asList("Day one", "A long walk", "Sea view"), serverTexts(travel).subList(0, 3));
        // Index 2 is the photo cell, by the type order checked above.
        JsonObject photoCell = serverCells(travel).get(2).getAsJsonObject();
        JsonArray images = photoCell.getAsJsonObject("contents").getAsJsonArray("images");
        assertEquals(2, images.size());
        for (JsonElement image : images) assertTrue(image.getAsJsonObject().has("path"));

        // A second token for the same user stands for another device.
        String laptop = login(user);
        // The laptop's title cell goes after the cell at index 4 (the route, the last one), so it
        // lands at the end of the timeline; a null ancestor makes the cell its own ancestor.
        otherDevicePosts(laptop, travel.serverId, "laptop0001", null, serverCells(travel).get(4).getAsJsonObject().get("cellId").getAsString(), "From the laptop");
        // The swipe brings the title bar's sync button into view; clicking it pulls the laptop's
        // cell down.
        play("swipe up recycler_timeline_list", "wait 1000", "click btn_right2", "wait 2000");
        settle();
        List<VLOLog> here = VoloApplication.getVloLocalStorage().loadTimelineCellsIn(travel, "top");
        // The laptop's cell was placed after the last cell, so it is the last one here.
        assertEquals("From the laptop", ((VLOTitleLog) here.get(here.size() - 1)).text);

        play("back", "wait 1500");
        // Signing out wipes the local data, so everything checked below must come back from the
        // server.
        signOutAndIn();
        play("click flayout_my_tab", "wait 2000", "click \"Jeju trip\"", "wait 3000");
        settle();
        assertTrue(phone.topFragmentName().startsWith("VLOTimelineFragment"));
        assertTrue(phone.visibleTexts().toString(), phone.visibleTexts().containsAll(Arrays.asList("Day one", "A long walk")));
        List<VLOLog> cells = VoloApplication.getVloLocalStorage().loadTimelineCellsIn(localTravel("Jeju trip"), "top");
        // Six cells: the five made here plus the laptop's title.
        assertEquals(6, cells.size());
        VLORouteLog route = (VLORouteLog) cells.get(4);
        assertEquals("Harbour", route.nodes.get(1).place.name);
        VLOPhotoLog photos = (VLOPhotoLog) cells.get(2);
        assertEquals(2, photos.photos.size());
        for (VLOPhoto photo : photos.photos) {
            // A non-null imageName shows the photo was downloaded again; 640 is the width
            // pictures() draws.
            assertNotNull("downloaded", photo.imageName);
            assertEquals(640, widthOf(photo.getImageFile()));
        }
    }

    /** 35: an edit, a move and a delete (after a cancelled one) each reach the server. */
    @Test
    public void job35_editMoveAndDeleteCells() {
        // No gallery pictures are needed for title logs.
        signUpWithTravel("Jeju trip");
        addTitleLog("One");
        addTitleLog("Two");
        addTitleLog("Three");
        VLOTravel travel = localTravel("Jeju trip");

        // The menu indexes start at 1, so [1] is the first cell's menu ("One").
        play("click btn_timeline_more[1]", "wait 800", "click \"Edit title\"", "wait 1500",
                "text edit_quote One edited", "click action_done", "wait 2000");
        settle();
        assertEquals(Arrays.asList("One edited", "Two", "Three"), serverTexts(travel));

        // The third cell ("Three") is moved to the first slot, giving Three, One edited, Two.
        play("swipe up recycler_timeline_list", "wait 1000", "click btn_timeline_more[3]", "wait 800",
                "click \"Move this Title\"", "wait 2000", "click btn_order_change[1]", "wait 2000");
        settle();
        assertEquals(Arrays.asList("Three", "One edited", "Two"), serverTexts(travel));

        // android:button2 is the dialog's negative button, so this delete is cancelled and "Two"
        // (now third) stays.
        play("click btn_timeline_more[3]", "wait 800", "click \"Delete\"", "wait 800", "click android:button2", "wait 1000");
        assertTrue(phone.visibleTexts().contains("Two"));
        // android:button1 is the positive button, so this time the delete goes through.
        play("click btn_timeline_more[3]", "wait 800", "click \"Delete\"", "wait 800", "click android:button1", "wait 2000");
        settle();
        assertFalse(phone.visibleTexts().contains("Two"));
        assertEquals(Arrays.asList("Three", "One edited"), serverTexts(travel));
    }

    /** 36: another user opens the travel's link, likes a cell and takes the like back; the counts are the server's. */
    @Test
    public void job36_likeAndUnlikeACell() {
        signUpWithTravel("Jeju trip");
        addTitleLog("Hello");
        String travelId = localTravel("Jeju trip").serverId;
        String reader = unique("tlr");
        // The owner signs out and a new reader signs up, then the deep link opens the owner's
        // travel as that reader.
        play("back", "wait 1500", "click action_settings", "wait 1500", "click \"Sign out\"", "click android:button1", "wait 2000",
                "click llayout_email_login", "wait 1500", "text edit_join_id " + reader, "text edit_join_email " + reader + "@example.com",
                "text edit_join_password secret12345", "text edit_join_password_check secret12345", "click btn_join", "wait 3000",
                "open withvolo://travel?id=" + travelId, "wait 4000");
        assertTrue(phone.visibleTexts().contains("Hello"));

        play("click btn_like", "wait 2000");
        // api now uses the reader's stored token; element 0 is the like state of the travel's only
        // cell.
        JsonObject like = api("GET", "users/me/travels/" + travelId + "/timeline/like").getAsJsonArray().get(0).getAsJsonObject();
        assertTrue(like.get("like").getAsBoolean());
        assertEquals(1, like.get("likeCount").getAsInt());

        // A second click takes the like back, so the count returns to 0.
        play("click btn_like", "wait 2000");
        like = api("GET", "users/me/travels/" + travelId + "/timeline/like").getAsJsonArray().get(0).getAsJsonObject();
        assertFalse(like.get("like").getAsBoolean());
        assertEquals(0, like.get("likeCount").getAsInt());
    }

    /** 37: the photo cell's menu shares the cell's picture to Facebook. */
    @Test
    public void job37_shareACell() {
        signUpWithTravel("Jeju trip", pictures(2));
        addPhotoLog(1, "Sea view");
        // The count is taken first so that only the share made by this test is checked.
        int before = ShareDialog.sharedContents().size();
        play("swipe up recycler_timeline_list", "wait 1000", "click btn_timeline_more[1]", "wait 800",
                "click \"Share to Facebook\"", "wait 1500");

        List<ShareContent> shared = ShareDialog.sharedContents();
        assertEquals(before + 1, shared.size());
        SharePhotoContent content = (SharePhotoContent) shared.get(shared.size() - 1);
        // A height above 0 shows a decoded picture was handed to the share.
        assertTrue(content.getPhotos().get(0).getBitmap().getHeight() > 0);
    }

    /** 38: a photo opens in the viewer, and its save button writes it to the phone's pictures. */
    @Test
    public void job38_photoViewerSavesThePhoto() {
        signUpWithTravel("Jeju trip", pictures(2));
        addPhotoLog(1, "Sea view");
        play("click img_photo_0", "wait 1500");
        // The viewer shows the author as "@" followed by the user name; the timeline does not.
        assertTrue(phone.visibleTexts().contains("@" + user));

        play("click btn_right1", "wait 3000");
        // Only one photo was saved, so the Volo folder must hold exactly one file.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Volo").listFiles();
        assertNotNull(saved);
        assertEquals(1, saved.length);
        // The saved file keeps the full 640-pixel width of the gallery picture.
        assertEquals(640, widthOf(saved[0]));
        play("back", "wait 1000");
        assertFalse(phone.visibleTexts().contains("@" + user));
    }

    /** 39: a place cell opens the map detail of its place. */
    @Test
    public void job39_mapCellOpensTheMapDetail() {
        play("location 33.4996 126.5312 Jungang-ro, Jeju-si, Jeju-do, South Korea");
        signUpWithTravel("Jeju trip");
        addPlaceLog("Jeju port");
        play("click view_map", "wait 2000");
        assertTrue(phone.topFragmentName().startsWith("VLOMapDetailFragment"));
        // The map detail shows only the place name and its back label.
        assertEquals(Arrays.asList("Jeju port", "Back"), phone.visibleTexts());
        play("back", "wait 1000");
        assertTrue(phone.topFragmentName().startsWith("VLOTimelineFragment"));
    }

    /**
     * Reads the width from the image header alone, because inJustDecodeBounds skips decoding the
     * pixels. For example, a picture made by pictures() gives 640. If the file cannot be decoded,
     * BitmapFactory sets outWidth to -1.
     */
    private static int widthOf(File picture) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picture.getAbsolutePath(), bounds);
        return bounds.outWidth;
    }

}
