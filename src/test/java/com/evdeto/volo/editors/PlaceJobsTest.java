/*
 * Drives the app with scripted play steps to save place logs and a route log, then checks each
 * result three ways: the texts on screen, the logs in the local store through dbLogs, and the
 * cells the server holds through serverCells. HERE is a play step that gives the phone a position;
 * job30 plays it only after location is off and the settings were asked for, while job31 plays it
 * before signing up. names and transport turn route nodes into plain values that compare as lists
 * and strings.
 */
package com.evdeto.volo.editors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;

import com.evdeto.volo.R;
import com.evdeto.volo.repository.data.model.VLOMapLog;
import com.evdeto.volo.repository.data.model.VLORouteLog;
import com.evdeto.volo.repository.data.model.VLORouteNode;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 30 and 31: place logs (search, position) and a route of three stops. */
public class PlaceJobsTest extends EditorTest {

    /**
     * A play step with a latitude, a longitude and an address; PlaceRulesTest reuses it and
     * expects this address as a custom place's vicinity and these coordinates, to 1e-4, as its
     * position.
     */
    static final String HERE = "location 37.5790 126.9770 Sajik-ro 161, Jongno-gu, Seoul, South Korea";

    /** 30: location off asks for the settings; a search with no result, one by name; then the position as a new place. */
    @Test
    public void job30_placeLog() {
        signUpWithTravel(TRAVEL);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With the GPS provider off in Robolectric's LocationManager shadow, the tap on
        // btn_location must bring up the question about the settings.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        play("click btn_menu", "wait 800", "click btn_location", "wait 2000");
        assertTrue(phone.visibleTexts().contains("Location is off. Turn it on in the settings?"));
        // HERE is played while in the settings, so a position exists once back in the app; a
        // nearby count of "0" would mean no places came back.
        play("click \"Settings\"", "wait 500", HERE, "back", "wait 500", "click btn_move_my_location", "wait 1500");
        assertFalse("places nearby", "0".contentEquals(((android.widget.TextView) view(R.id.text_map_search_count)).getText()));

        // A query with no match must show the empty-result message before the real search is
        // tried.
        play("click edit_map_search", "text edit_map_search castle of nowhere", "submit", "wait 1500");
        assertTrue(phone.visibleTexts().contains("No places found here."));
        play("click edit_map_search", "text edit_map_search tower", "submit", "wait 1500", "click \"N Seoul Tower\"",
                "wait 1000", "click action_caption", "wait 1500", "text edit_map_caption Lights over the city",
                "click action_done", "wait 2000");
        settle();

        // The second log is a custom place named in the dialog; the swipe brings "Add a new place"
        // into view first.
        play("click btn_menu", "wait 800", "click btn_location", "wait 2000", "swipe up recycler_map_location_list",
                "click \"Add a new place\"", "wait 500",
                "text edit_dialog_pop_up_02_input Our guesthouse", "click \"OK\"", "wait 1000", "click action_done", "wait 2000");
        settle();

        assertTrue(phone.visibleTexts().containsAll(Arrays.asList("N Seoul Tower", "Lights over the city")));
        // dbLogs drops day headers, so index 0 is the tower saved first and index 1 the
        // guesthouse; 37.5512 must match within 1e-4 degrees.
        VLOMapLog tower = (VLOMapLog) dbLogs().get(0);
        assertEquals("N Seoul Tower", tower.place.name);
        assertEquals(37.5512, tower.place.coordinates.latitude, 1e-4);
        VLOMapLog guesthouse = (VLOMapLog) dbLogs().get(1);
        assertEquals("Seoul", guesthouse.place.locality);   // the position, reverse geocoded
        // The server keeps the same order; there the name sits under poi, so the guesthouse shows
        // the name typed rather than its locality.
        JsonArray cells = serverCells(travel());
        assertEquals(2, cells.size());
        assertEquals("N Seoul Tower", cells.get(0).getAsJsonObject().getAsJsonObject("poi").get("name").getAsString());
        assertEquals("Our guesthouse", cells.get(1).getAsJsonObject().getAsJsonObject("poi").get("name").getAsString());
    }

    /** 31: three stops (found by search, by position, by search) with a taxi and a bus between them. */
    @Test
    public void job31_routeLog() {
        // Here the position comes before sign-up, so the custom stop is made at HERE from the
        // start.
        play(HERE);
        signUpWithTravel(TRAVEL);
        play("click btn_menu", "wait 800", "click btn_route", "wait 1500");
        assertFalse("no stops yet", view(R.id.action_done).isEnabled());
        // Stop 1 by search, stop 2 as a custom place, then llayout_add_button adds stop 3, found
        // by search; the bracketed index picks which repeated row is tapped. Leg 1 takes the
        // second transport icon and leg 2, after the pager swipes left, the first.
        play("click rlayout_node_location[1]", "wait 2000", "click edit_map_search", "text edit_map_search gyeongbok", "submit",
                "wait 1500", "click \"Gyeongbokgung Palace\"", "wait 800", "click action_done", "wait 1500",
                "click rlayout_node_location[2]", "wait 2000", "swipe up recycler_map_location_list", "click \"Add a new place\"", "wait 500",
                "text edit_dialog_pop_up_02_input Tosokchon", "click \"OK\"", "wait 800", "click action_done", "wait 1500",
                "click llayout_add_button", "wait 800",
                "click rlayout_node_location[3]", "wait 2000", "click edit_map_search", "text edit_map_search myeong", "submit",
                "wait 1500", "click \"Myeongdong Street\"", "wait 800", "click action_done", "wait 1500",
                "click llayout_route_editor_cell_area[1]", "wait 800", "click image_route_transportation_cell_2",
                "click btn_transportation_done", "wait 500",
                "click llayout_route_editor_cell_area[2]", "wait 800", "swipe left vpager_route_transportation_cell", "wait 500",
                "click image_route_transportation_cell_1", "click btn_transportation_done", "wait 500",
                "click action_done", "wait 2500");
        settle();

        assertTrue(phone.visibleTexts().containsAll(Arrays.asList("Gyeongbokgung Palace", "Tosokchon", "Myeongdong Street")));
        VLORouteLog route = (VLORouteLog) dbLogs().get(0);
        assertEquals(Arrays.asList("Gyeongbokgung Palace", "Tosokchon", "Myeongdong Street"), names(route.nodes));
        JsonArray nodes = serverCells(travel()).get(0).getAsJsonObject().getAsJsonObject("contents").getAsJsonArray("nodes");
        assertEquals(3, nodes.size());
        List<String> serverNames = new ArrayList<>();
        for (int i = 0; i < 3; i++) serverNames.add(nodes.get(i).getAsJsonObject().getAsJsonObject("place").get("name").getAsString());
        assertEquals(names(route.nodes), serverNames);
        assertEquals(Arrays.asList(VLORouteLog.VLOTransportType.VLOTransportTypeTaxi, VLORouteLog.VLOTransportType.VLOTransportTypeBus),
                Arrays.asList(route.nodes.get(1).transportType, route.nodes.get(2).transportType));
        // The server stores the legs' types as numbers, taxi 1 and bus 4 here; transport prints
        // each with String.valueOf, so a missing field reads "null", and the whole array is the
        // failure message.
        assertEquals(nodes.toString(), "1,4", transport(nodes.get(1).getAsJsonObject()) + "," + transport(nodes.get(2).getAsJsonObject()));
    }

    /**
     * Package-visible so PlaceRulesTest compares its routes the same way; node order is kept.
     */
    static List<String> names(List<VLORouteNode> nodes) {
        List<String> names = new ArrayList<>();
        for (VLORouteNode node : nodes) names.add(node.place.name);
        return names;
    }

    private static String transport(JsonObject node) {
        return String.valueOf(node.get("transportType"));
    }
}
