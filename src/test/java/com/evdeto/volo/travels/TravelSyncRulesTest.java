package com.evdeto.volo.travels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.main.user_home.travel_list.VLOTravelListPresentationModel;
import com.evdeto.volo.app.scene.main.user_home.travel_list.proc.ReqRemoveTravelUseCase;
import com.evdeto.volo.repository.data.VLOPreference;
import com.evdeto.volo.repository.data.extra.VLODate;
import com.evdeto.volo.repository.data.model.VLOPhoto;
import com.evdeto.volo.repository.data.model.VLOTimezone;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.google.gson.JsonObject;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import rx.Subscriber;

/** The rules the travel jobs rest on: the diff merge and its since cursor, local-only travels, dates. */
public class TravelSyncRulesTest extends TravelTest {

    private static final String SINCE = "p.travel.sync.since";

    /** Updated travels replace the phone's copies, deleted ones leave it, new ones join; the cursor moves on. */
    @Test
    public void diffMergesUpdatedDeletedAndNewTravelsFromTheSinceCursor() throws Exception {
        String id = signUp();
        String kept = post(id + "-kept", "Kept", 1_700_000_000L, "", true).get("id").getAsString();
        String gone = post(id + "-gone", "Gone", 1_700_000_000L, "", true).get("id").getAsString();
        reloadList();
        assertNotNull(dbTravel("Kept"));
        assertNotNull(dbTravel("Gone"));
        long since1 = VLOPreference.getInstance().getLong(SINCE);
        assertTrue(since1 > 0);

        api("PUT", "users/me/travels/" + kept, "{\"title\":\"Kept renamed\"}");
        api("DELETE", "users/me/travels/" + gone, null);
        post(id + "-new", "New", 1_700_000_000L, "", true);
        reloadList();
        assertNull(dbTravel("Kept"));
        assertEquals(kept, dbTravel("Kept renamed").serverId);
        assertNull(dbTravel("Gone"));
        assertNotNull(dbTravel("New"));
        long since2 = VLOPreference.getInstance().getLong(SINCE);
        assertTrue(since2 > since1);
        assertTrue(phone.visibleTexts().containsAll(Arrays.asList("Kept renamed", "New")));

        reloadList();   // nothing changed on the server since the cursor
        assertEquals(since2, VLOPreference.getInstance().getLong(SINCE));
        assertEquals(2, dbTravels().size());
    }

    /** A travel that never reached the server is removed on the phone only, with no request for it. */
    @Test
    public void neverSyncedTravelIsRemovedOnThePhoneOnly() throws Exception {
        signUp();
        VLOLocalStorage db = VoloApplication.getVloLocalStorage();
        VLOPhoto cover = new VLOPhoto();
        cover.isCropped = true;
        cover.cropRect = new RectF();
        cover.status = VLOPhoto.VLOPhotoStatusType.VLONewPhotoStatus;
        cover.savePhoto(Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
        cover.user = db.getCurrentUser();
        db.insertPhoto(cover);
        VLOTravel travel = new VLOTravel("Offline trip", VLODate.getDateTimeNow(), null, cover);
        travel.travelId = travel.genTravel();
        travel.timezone = new VLOTimezone(VLODate.getTimeZone());
        travel.createdAt = VLODate.getDateTimeNow();
        travel.users = new ArrayList<>(Arrays.asList(db.getCurrentUser()));
        travel.tags = new ArrayList<>();
        db.insertTravel(travel);

        VLOTravelListPresentationModel model = new VLOTravelListPresentationModel();
        model.setTravelList(new ArrayList<>(db.loadTravels()));
        new ReqRemoveTravelUseCase(RuntimeEnvironment.getApplication(), model, travel).execute(new Subscriber<Void>() {
            @Override public void onCompleted() { }
            @Override public void onError(Throwable e) { throw new AssertionError(e); }
            @Override public void onNext(Void v) { }
        });
        phone.waitFor(1500);
        assertNull(dbTravel("Offline trip"));
        assertNull(serverTravel("Offline trip"));
    }

    /** Dates show only with hasDate; no end date shows the start alone; start to end otherwise. */
    @Test
    public void datesFollowHasDateAndTheEndDate() throws Exception {
        String id = signUp();
        play("click fab", "wait 1500", "text edit_cover_title No dates", "click ct_use_date", "click btn_right1",
                "wait 2500", "back", "wait 1500");
        assertFalse(dbTravel("No dates").hasDate);
        assertEquals("false", serverTravel("No dates").get("hasDate").getAsString());

        long start = new DateTime(2024, 5, 1, 0, 0).getMillis() / 1000;
        post(id + "-open", "Open end", start, "", true);
        post(id + "-two", "Two days", start, String.valueOf(start + 86_400), true);
        reloadList();
        VLOTravel open = dbTravel("Open end");
        assertTrue(open.endDate == null || open.endDate.getMillis() == 0);
        assertTrue(phone.visibleTexts().containsAll(Arrays.asList("2024.05.01.", "2024.05.01. - 2024.05.02.")));
        assertFalse("no date on the travel without dates",
                phone.visibleTexts().contains(DateTime.now().toString("yyyy.MM.dd.")));
    }

    /** Comes back to the My tab from the settings, as a person would; the list reloads and syncs. */
    private void reloadList() {
        play("click action_settings", "wait 1000", "click up", "wait 2500");
    }

    /** Another install of the user makes a travel on the server (its cover image has an id of its own). */
    private JsonObject post(String tid, String title, long start, String end, boolean hasDate) throws Exception {
        return api("POST", "users/me/travels", "{\"tid\":\"" + tid + "\",\"title\":\"" + title + "\",\"startDate\":\"" + start
                + "\",\"endDate\":\"" + end + "\",\"hasDate\":\"" + hasDate + "\",\"tags\":[],\"coverImage\":{\"id\":\"" + tid
                + "-cover\",\"path\":\"cover/default_coverimg_02.jpg\"}}").getAsJsonObject();
    }
}
