package com.evdeto.volo.timeline;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.timeline.timeline.proc.ReqSyncTimelineUseCase;
import com.evdeto.volo.repository.data.extra.VLODate;
import com.evdeto.volo.repository.data.model.VLOAuthToken;
import com.evdeto.volo.repository.data.model.VLOLog;
import com.evdeto.volo.repository.data.model.VLOTimezone;
import com.evdeto.volo.repository.data.model.VLOTitleLog;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.helper.sync.timeline.VLOSyncManager;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.evdeto.volo.start.OtherDevice.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The rules the timeline sync rests on: diff pages by version up to the head, the version kept
 * only when nothing remains, cells changed or deleted elsewhere, photos added to a synced cell,
 * and a token that expires inside the chain.
 */
public class TimelineSyncRulesTest extends TimelineTest {

    /** 25 versions written elsewhere come down in pages of 20 until the head is reached. */
    @Test
    public void diffPagesUntilTheHead() {
        signUpWithTravel("Jeju trip");
        VLOTravel travel = localTravel("Jeju trip");
        String laptop = login(user);
        String previous = null;
        for (int i = 1; i <= 25; i++) {
            otherDevicePosts(laptop, travel.serverId, "paged" + i, null, previous, "Cell " + i);
            previous = "paged" + i;
        }
        int head = headVersion(laptop, travel.serverId);

        play("back", "wait 1500", "click flayout_my_tab", "wait 2000", "click \"Jeju trip\"", "wait 3000");
        settle();
        assertEquals(25, localCells(travel).size());
        assertEquals(head, VoloApplication.getVloLocalStorage().getSyncTravelId(travel.travelId).version);
        assertTrue(phone.visibleTexts().contains("Cell 1"));
    }

    /** A cell edited elsewhere (a new copy of the same ancestor) replaces the old one here; one deleted elsewhere goes. */
    @Test
    public void cellsEditedAndDeletedElsewhereChangeHere() {
        signUpWithTravel("Jeju trip");
        addTitleLog("Kept");
        addTitleLog("Edited");
        addTitleLog("Dropped");
        VLOTravel travel = localTravel("Jeju trip");
        JsonArray cells = serverCells(travel);
        String kept = cellId(cells, "Kept"), edited = cellId(cells, "Edited"), dropped = cellId(cells, "Dropped");

        String laptop = login(user);
        otherDevicePosts(laptop, travel.serverId, "edited-copy", edited, kept, "Edited on the laptop", edited);
        otherDevicePosts(laptop, travel.serverId, null, null, null, null, dropped);

        play("swipe up recycler_timeline_list", "wait 1000", "click btn_right2", "wait 2000");
        settle();
        assertEquals(Arrays.asList("Kept", "Edited on the laptop"), localTexts(travel));
        assertTrue(phone.visibleTexts().contains("Edited on the laptop"));
        assertFalse(phone.visibleTexts().contains("Dropped"));
    }

    /**
     * A post made against an older base (someone wrote meanwhile: remain > 0) keeps the base
     * version; the next diff brings the other cell and the head.
     */
    @Test
    public void versionKeptOnlyWhenNothingRemains() {
        signUpWithTravel("Jeju trip");
        addTitleLog("Mine");
        play("back", "wait 1500");
        VLOTravel travel = localTravel("Jeju trip");
        VLOLocalStorage storage = VoloApplication.getVloLocalStorage();
        int base = storage.getSyncTravelId(travel.travelId).version;
        String laptop = login(user);
        otherDevicePosts(laptop, travel.serverId, "laptop-cell", null, cellId(serverCells(travel), "Mine"), "From the laptop");

        // a log kept here while the laptop wrote, placed as the timeline places an editor's log
        VLOTitleLog log = new VLOTitleLog();
        log.text = "Mine too";
        log.date = VLODate.getDateTimeNow();
        log.timezone = new VLOTimezone(VLODate.getTimeZoneWithDateTime(log.date));
        List<VLOLog> logs = new ArrayList<>(localCells(travel));
        VoloApplication.getVloAddLogHelper().addLogToDataSource(storage, logs, log, null, travel);

        VLOSyncManager sync = VoloApplication.getVloSyncManager();
        sync.syncPostTimelineIn(travel, null).toBlocking().lastOrDefault(null);
        assertEquals(base, storage.getSyncTravelId(travel.travelId).version);
        assertTrue(serverTexts(travel).contains("Mine too"));

        sync.syncGetTimelineIn(travel, null).toBlocking().lastOrDefault(null);
        assertEquals(headVersion(laptop, travel.serverId), storage.getSyncTravelId(travel.travelId).version);
        assertTrue(localTexts(travel).containsAll(Arrays.asList("Mine", "From the laptop", "Mine too")));
    }

    /** An access token that expired while a log was written is refreshed by the diff step, and the chain goes on. */
    @Test
    public void expiredTokenRefreshedInsideTheChain() {
        signUpWithTravel("Jeju trip");
        addTitleLog("Before");
        play("click btn_menu", "wait 800", "click btn_title", "wait 1500");
        VLOLocalStorage storage = VoloApplication.getVloLocalStorage();
        VLOAuthToken token = storage.getAuthToken();
        String expired = "expired" + token.accessToken;
        token.accessToken = expired;
        storage.setAuthToken(token);

        play("text edit_quote After expiry", "click action_done", "wait 2000");
        settle();
        assertNotEquals(expired, storage.getAuthToken().accessToken);
        assertEquals(Arrays.asList("Before", "After expiry"), serverTexts(localTravel("Jeju trip")));
        assertFalse(ReqSyncTimelineUseCase.isSyncing);
    }

    /** A fellow author adds photos to a synced photo cell: the cell is sent again (sync/image) and the new photo uploaded. */
    @Test
    public void photosAddedToASyncedCell() {
        signUpWithTravel("Jeju trip", pictures(3));
        addPhotoLog(1, "Sea view");
        VLOTravel travel = localTravel("Jeju trip");
        String owner = VoloApplication.getVloLocalStorage().getCurrentUser().userId;

        String friend = unique("tlf");
        JsonObject signup = obj(call("POST", "signup", null, "{\"name\":\"" + friend + "\",\"email\":\"" + friend
                + "@example.com\",\"password\":\"secret12345\"}"));
        String friendId = signup.getAsJsonObject("user").get("id").getAsString();
        api("POST", "users/me/travels/" + travel.serverId + "/authors/" + friendId);
        call("PUT", "users/me/travels/" + travel.serverId + "/authors/" + owner,
                signup.getAsJsonObject("token").get("accessToken").getAsString(), "{\"status\":2}");

        play("back", "wait 1500");
        user = friend;
        signOutAndIn();
        play("click flayout_my_tab", "wait 2000", "click \"Jeju trip\"", "wait 3000");
        settle();
        play("swipe up recycler_timeline_list", "wait 1000", "click btn_timeline_more[1]", "wait 800",
                "click \"Add photos\"", "wait 1500", "click btn_photo_add", "wait 1500", "click img_photo[3]", "click action_done", "wait 1500",
                "click action_done", "wait 2000");
        untilOn("VLOTimelineFragment");
        settle();

        JsonArray images = serverCells(localTravel("Jeju trip")).get(0).getAsJsonObject()
                .getAsJsonObject("contents").getAsJsonArray("images");
        assertEquals(2, images.size());
        for (JsonElement image : images) assertTrue(image.toString(), image.getAsJsonObject().has("path"));
    }

    /** A synced photo cell with photos added goes out again with its time in seconds, as the server has it. */
    @Test
    public void photosAddedToASyncedCellGoOutWithItsTimeInSeconds() {
        signUpWithTravel("Jeju trip", pictures(2));
        addPhotoLog(1, "Sea view");
        VLOTravel travel = localTravel("Jeju trip");
        JsonObject cell = serverCells(travel).get(0).getAsJsonObject();

        // the photo editor's add-photo path marks the synced cell as updated; its sync sends this diff
        VLOLocalStorage storage = VoloApplication.getVloLocalStorage();
        VoloApplication.getVloAddLogHelper().updateAddPhotoLog(storage, localCells(travel).get(0));
        List<String> diffs = storage.loadUnSyncedUpdatedTimelineDiff(travel);
        assertEquals(1, diffs.size());
        JsonObject sent = obj(new JsonParser().parse(diffs.get(0)));
        assertEquals(cell.get("timestamp").getAsLong(), sent.get("timestamp").getAsLong());
        assertEquals(cell.get("displayTime").getAsLong(), sent.get("displayTime").getAsLong());
    }

    private static List<VLOLog> localCells(VLOTravel travel) {
        return VoloApplication.getVloLocalStorage().loadTimelineCellsIn(travel, "top");
    }

    private static List<String> localTexts(VLOTravel travel) {
        List<String> texts = new ArrayList<>();
        for (VLOLog log : localCells(travel)) if (log instanceof VLOTitleLog) texts.add(((VLOTitleLog) log).text);
        return texts;
    }

    private static String cellId(JsonArray cells, String text) {
        for (JsonElement e : cells) {
            JsonObject cell = e.getAsJsonObject();
            if (text.equals(cell.getAsJsonObject("contents").get("text").getAsString())) return cell.get("cellId").getAsString();
        }
        throw new AssertionError("no server cell " + text);
    }
}
