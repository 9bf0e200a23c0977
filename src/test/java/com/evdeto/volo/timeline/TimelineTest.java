package com.evdeto.volo.timeline;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.timeline.timeline.proc.ReqSyncTimelineUseCase;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.start.JobTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.evdeto.volo.start.OtherDevice.call;

import static org.junit.Assert.assertTrue;

/**
 * Base of the timeline tests: a new user signs up by e-mail, makes a travel and adds logs through
 * the app; what the server holds is read back through its own endpoints with the app's token.
 */
public abstract class TimelineTest extends JobTest {

    protected String user;

    /** Lets the app run until that screen is on top (photos take a while to be stored), at most 20 s. */
    protected void untilOn(String fragment) {
        for (int i = 0; i < 40 && !phone.topFragmentName().startsWith(fragment); i++) phone.waitFor(500);
        assertTrue(phone.topFragmentName(), phone.topFragmentName().startsWith(fragment));
    }

    /** Lets the app run until the timeline's sync run has ended (its title-bar button stops), at most 20 s. */
    protected void settle() {
        for (int i = 0; i < 40 && ReqSyncTimelineUseCase.isSyncing; i++) phone.waitFor(500);
        phone.waitFor(1000);
    }

    /** Signs a new user up by e-mail and opens a new travel with that title (its empty timeline). */
    protected void signUpWithTravel(String title, String... galleryFiles) {
        user = unique("tl");
        List<String> steps = new ArrayList<>();
        if (galleryFiles.length > 0) steps.add("gallery " + String.join(" ", galleryFiles));
        steps.addAll(List.of("launch", "wait 1500", "click btn_app_start", "wait 500", "click llayout_email_login", "wait 800",
                "text edit_join_id " + user, "text edit_join_email " + user + "@example.com",
                "text edit_join_password secret12345", "text edit_join_password_check secret12345",
                "click btn_join", "wait 1500", "click fab", "wait 2000", "text edit_cover_title " + title, "wait 500",
                "click btn_right1", "wait 3000"));
        phone.playLines(steps);
        settle();
    }

    /** Pictures for the phone's gallery: plain colours with a disc (JPEG files under target/). */
    protected static String[] pictures(int count) {
        String[] files = new String[count];
        java.awt.Color[] colours = {java.awt.Color.RED, java.awt.Color.GREEN, java.awt.Color.BLUE, java.awt.Color.ORANGE};
        try {
            java.io.File dir = new java.io.File("target/timeline-pictures");
            dir.mkdirs();
            for (int i = 0; i < count; i++) {
                java.io.File f = new java.io.File(dir, "picture" + (i + 1) + ".jpg");
                java.awt.image.BufferedImage b = new java.awt.image.BufferedImage(640, 480, java.awt.image.BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics2D g = b.createGraphics();
                g.setColor(colours[i % colours.length]);
                g.fillRect(0, 0, 640, 480);
                g.setColor(java.awt.Color.WHITE);
                g.fillOval(220, 140, 200, 200);
                g.dispose();
                javax.imageio.ImageIO.write(b, "jpg", f);
                files[i] = f.getAbsolutePath();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return files;
    }

    /** Adds a title (quote) log through the editor menu. */
    protected void addTitleLog(String text) {
        play("click btn_menu", "wait 800", "click btn_title", "wait 1000", "text edit_quote " + text,
                "click action_done", "wait 2000");
        settle();
    }

    /** Adds a note (text) log through the editor menu. */
    protected void addNoteLog(String text) {
        play("click btn_menu", "wait 800", "click btn_note", "wait 1000", "text edit_note " + text,
                "click action_done", "wait 2000");
        settle();
    }

    /** Adds a place log: a place named here, at the phone's GPS fix (the start's location step). */
    protected void addPlaceLog(String name) {
        play("click btn_menu", "wait 800", "click btn_location", "wait 3000", "swipe up recycler_map_location_list",
                "click \"Create a place here\"", "wait 1000",
                "text edit_dialog_pop_up_02_input " + name, "click \"OK\"", "wait 1000", "click action_done", "wait 2000");
        untilOn("VLOTimelineFragment");
        settle();
    }

    /** Adds a route log between two places named here. */
    protected void addRouteLog(String from, String to) {
        play("click btn_menu", "wait 800", "click btn_route", "wait 2000");
        String[] places = {from, to};
        for (int i = 0; i < 2; i++) {
            play("click rlayout_node_location[" + (i + 1) + "]", "wait 3000", "click \"Create a place here\"", "wait 1000",
                    "text edit_dialog_pop_up_02_input " + places[i], "click \"OK\"", "wait 1000", "click action_done", "wait 2000");
        }
        play("click action_done", "wait 2000");
        untilOn("VLOTimelineFragment");
        settle();
    }

    /** Adds a photo log of the gallery's first photos (picker cells 2.. after the camera cell). */
    protected void addPhotoLog(int photos, String caption) {
        List<String> steps = new ArrayList<>(List.of("click btn_menu", "wait 800", "click btn_photo", "wait 1500"));
        for (int i = 0; i < photos; i++) steps.add("click img_photo[" + (i + 2) + "]");
        steps.addAll(List.of("click action_done", "wait 1500", "text clayout_caption " + caption,
                "click action_done", "wait 2000"));
        phone.playLines(steps);
        untilOn("VLOTimelineFragment");
        settle();
    }

    /** Signs out (Settings) and back in as the same user: the local data is gone, as on a new install. */
    protected void signOutAndIn() {
        play("click action_settings", "wait 1500", "click \"Sign out\"", "click android:button1", "wait 2000",
                "click text_login", "wait 1500", "text edit_login_email " + user + "@example.com",
                "text edit_login_password secret12345", "click btn_login", "wait 3000");
    }

    /** Another device of the same user (or another user) signs in: its access token. */
    protected static String login(String user) {
        return obj(call("POST", "login", null, "{\"email\":\"" + user + "\",\"password\":\"secret12345\"}"))
                .getAsJsonObject("token").get("accessToken").getAsString();
    }

    /** The server's head version of the travel's timeline. */
    protected static int headVersion(String token, String travelServerId) {
        return obj(call("GET", "users/me/travels/" + travelServerId + "/timeline/diff?version=0&range=1", token, null))
                .get("version").getAsInt();
    }

    /**
     * Another device posts one change to the travel's timeline, as the app does (timeline/sync):
     * a title cell {@code cellId} after {@code previousCellId} (null: none), and the deletes.
     */
    protected static void otherDevicePosts(String token, String travelServerId, String cellId, String ancestorCellId,
                                           String previousCellId, String text, String... deletes) {
        StringBuilder json = new StringBuilder("{\"insert\":[");
        if (cellId != null) {
            long now = System.currentTimeMillis() / 1000;
            json.append(String.format("{\"userId\":\"0\",\"cellId\":\"%s\",\"ancestorCellId\":\"%s\",\"previousCellId\":\"%s\","
                            + "\"travelId\":%s,\"type\":\"title\",\"timestamp\":%d,\"displayTime\":0,"
                            + "\"timezone\":{\"name\":\"UTC\",\"offsetFromGMT\":0},\"contents\":{\"text\":\"%s\"},\"isWatch\":0}",
                    cellId, ancestorCellId != null ? ancestorCellId : cellId, previousCellId != null ? previousCellId : "top",
                    travelServerId, now, text));
        }
        json.append("],\"delete\":[");
        for (int i = 0; i < deletes.length; i++) json.append(i > 0 ? "," : "").append("{\"cellId\":\"").append(deletes[i]).append("\"}");
        json.append("],\"version\":").append(headVersion(token, travelServerId)).append(",\"deviceToken\":\"laptop\"}");
        call("POST", "users/me/travels/" + travelServerId + "/timeline/sync", token, json.toString());
    }

    /** The travel the app keeps locally under that title. */
    protected static VLOTravel localTravel(String title) {
        for (VLOTravel t : VoloApplication.getVloLocalStorage().loadTravels()) {
            if (title.equals(t.title)) return t;
        }
        throw new AssertionError("no local travel " + title);
    }

    /** The live cells the server holds for the travel (the diff from version 0), in timeline order. */
    protected static JsonArray serverCells(VLOTravel travel) {
        return api("GET", "users/me/travels/" + travel.serverId + "/timeline/diff?version=0&range=1000")
                .getAsJsonObject().getAsJsonArray("insert");
    }

    /** The types of the server's live cells, in the timeline's order. */
    protected static List<String> serverTypes(VLOTravel travel) {
        List<String> types = new ArrayList<>();
        for (JsonElement e : api("GET", "travels/" + travel.serverId + "/timeline").getAsJsonArray()) {
            types.add(e.getAsJsonObject().get("type").getAsString());
        }
        return types;
    }

    /** The texts (contents.text) of the server's live cells, in the timeline's order (as readers get it). */
    protected static List<String> serverTexts(VLOTravel travel) {
        List<String> texts = new ArrayList<>();
        for (JsonElement e : api("GET", "travels/" + travel.serverId + "/timeline").getAsJsonArray()) {
            JsonElement text = e.getAsJsonObject().getAsJsonObject("contents").get("text");
            texts.add(text == null || text.isJsonNull() ? null : text.getAsString());
        }
        return texts;
    }

    /** One call to the server as the signed-in user of the app (its stored access token). */
    protected static JsonElement api(String method, String path) {
        return call(method, path, VoloApplication.getVloLocalStorage().getAuthToken().accessToken, null);
    }

    static JsonObject obj(JsonElement e) {
        return e.getAsJsonObject();
    }
}
