/*
 * Checks the behaviour the place jobs depend on: how search results are ordered and shown, what a
 * custom place needs and where it lands, and when a route's done button is enabled. Every test
 * first plays PlaceJobsTest.HERE so the phone has a position, then signs up with a travel; results
 * are read from the screen, from dbLogs and, for the radius query and routes, straight from the
 * server.
 */
package com.evdeto.volo.editors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evdeto.volo.R;
import com.evdeto.volo.repository.data.model.VLOMapLog;
import com.evdeto.volo.repository.data.model.VLORouteLog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the place jobs rest on: the places answer as list items, the custom place, a route's stops and legs. */
public class PlaceRulesTest extends EditorTest {

    /**
     * The server answers from the data file and from the places people logged: by name at any
     * distance, nearest first, or by radius; each item shows the place's vicinity over its name.
     */
    @Test
    public void placesAnswerAsItemsNearestFirst() {
        play(PlaceJobsTest.HERE);
        signUpWithTravel(TRAVEL);
        // user is appended to the custom place's name so the later search, which matches logged
        // places at any distance, finds this test's entry.
        play("click btn_menu", "wait 800", "click btn_location", "wait 2000", "swipe up recycler_map_location_list",
                "click \"Add a new place\"", "wait 500", "text edit_dialog_pop_up_02_input Hanok tea house " + user,
                "click \"OK\"", "wait 1000", "click action_done", "wait 2000");
        settle();

        play("click btn_menu", "wait 800", "click btn_location", "wait 2000",
                "click edit_map_search", "text edit_map_search tea house " + user, "submit", "wait 1500");
        List<String> texts = phone.visibleTexts();
        // Each item shows its vicinity on the line above its name, so the name must sit past index
        // 0 for that line to exist.
        int name = texts.indexOf("Hanok tea house " + user);
        assertTrue(texts.toString(), name > 0);
        assertEquals("the vicinity, from the position's address", "Sajik-ro 161, Jongno-gu, Seoul, South Korea", texts.get(name - 1));

        play("click edit_map_search", "text edit_map_search tower", "submit", "wait 1500");
        texts = phone.visibleTexts();
        // indexOf gives screen order, so the nearer tower must be listed before Eiffel Tower.
        assertTrue(texts.toString(), texts.indexOf("N Seoul Tower") < texts.indexOf("Eiffel Tower"));
        assertEquals("105 Namsangongwon-gil, Yongsan-gu, Seoul", texts.get(texts.indexOf("N Seoul Tower") - 1));

        List<String> near = new ArrayList<>();
        // The API is called directly by radius with an empty name; the space in the location is
        // URL-encoded as %20. Gyeongbokgung Palace must fall inside radius 1000 and N Seoul Tower,
        // about 3 km away, outside it.
        for (JsonElement p : api("GET", "location/places?location=37.579000,%20126.977000&name=&radius=1000")
                .getAsJsonObject().getAsJsonArray("results")) {
            near.add(p.getAsJsonObject().get("name").getAsString());
        }
        assertTrue(near.toString(), near.contains("Gyeongbokgung Palace"));
        assertFalse("3 km away", near.contains("N Seoul Tower"));
    }

    /** A new place needs a name; it is made at the map's centre (here: the phone's position) and selected. */
    @Test
    public void customPlaceNeedsANameAndSitsAtTheMapCentre() {
        play(PlaceJobsTest.HERE);
        signUpWithTravel(TRAVEL);
        // OK with an empty name must leave no place selected, so done stays disabled.
        play("click btn_menu", "wait 800", "click btn_location", "wait 2000", "swipe up recycler_map_location_list",
                "click \"Add a new place\"", "wait 500", "click \"OK\"", "wait 500");
        assertFalse("no name, no place", view(R.id.action_done).isEnabled());
        // Named this time; the swipe down brings the selected "Custom location" entry into view.
        play("click \"Add a new place\"", "wait 500", "text edit_dialog_pop_up_02_input Corner bakery", "click \"OK\"", "wait 800",
                "swipe down recycler_map_location_list", "wait 500");
        assertTrue(phone.visibleTexts().contains("Custom location"));
        assertTrue(view(R.id.action_done).isEnabled());
        play("click action_done", "wait 2000");
        settle();

        VLOMapLog log = (VLOMapLog) dbLogs().get(0);
        assertEquals("Corner bakery", log.place.name);
        // The stored coordinates equal HERE's to 1e-4, because the map was centred on the phone's
        // position.
        assertEquals(37.5790, log.place.coordinates.latitude, 1e-4);
        assertEquals(126.9770, log.place.coordinates.longitude, 1e-4);
    }

    /** The keyboard's action key in the name field makes the custom place, as OK does. */
    @Test
    public void customPlaceNameIsTakenByTheKeyboardsActionKey() {
        play(PlaceJobsTest.HERE);
        signUpWithTravel(TRAVEL);
        // submit on the name field presses the keyboard's action key instead of OK.
        play("click btn_menu", "wait 800", "click btn_location", "wait 2000", "swipe up recycler_map_location_list",
                "click \"Add a new place\"", "wait 500", "text edit_dialog_pop_up_02_input Corner bakery",
                "submit edit_dialog_pop_up_02_input", "wait 800", "swipe down recycler_map_location_list", "wait 500");
        // The visible texts are the failure message, to show what the list held instead.
        assertTrue(phone.visibleTexts().toString(), phone.visibleTexts().contains("Custom location"));
        assertTrue(view(R.id.action_done).isEnabled());
        play("click action_done", "wait 2000");
        settle();
        assertEquals("Corner bakery", ((VLOMapLog) dbLogs().get(0)).place.name);
    }

    /**
     * Done needs every stop named (an added empty stop turns it off, removing it on again); stops
     * keep their order; a leg left alone goes by car.
     */
    @Test
    public void routeNeedsEveryStopNamedAndKeepsItsOrder() {
        play(PlaceJobsTest.HERE);
        signUpWithTravel(TRAVEL);
        play("click btn_menu", "wait 800", "click btn_route", "wait 1500",
                "click rlayout_node_location[1]", "wait 2000", "click edit_map_search", "text edit_map_search gyeongbok", "submit",
                "wait 1500", "click \"Gyeongbokgung Palace\"", "wait 800", "click action_done", "wait 1500");
        // The editor offers a second stop row without an add, so one named stop of two leaves done
        // disabled.
        assertFalse("one stop named", view(R.id.action_done).isEnabled());
        play("click rlayout_node_location[2]", "wait 2000", "click edit_map_search", "text edit_map_search myeong", "submit",
                "wait 1500", "click \"Myeongdong Street\"", "wait 800", "click action_done", "wait 1500");
        assertTrue(view(R.id.action_done).isEnabled());
        // Adding a third, empty stop turns done off and removing it turns it on again.
        play("click llayout_add_button", "wait 500");
        assertFalse("an empty stop", view(R.id.action_done).isEnabled());
        play("click llayout_subtraction_button", "wait 500");
        assertTrue(view(R.id.action_done).isEnabled());
        play("click action_done", "wait 2500");
        settle();

        VLORouteLog route = (VLORouteLog) dbLogs().get(0);
        assertEquals(Arrays.asList("Gyeongbokgung Palace", "Myeongdong Street"), PlaceJobsTest.names(route.nodes));
        // The leg to the second stop was never chosen, so it stays car locally and is sent as 0.
        assertEquals(VLORouteLog.VLOTransportType.VLOTransportTypeCar, route.nodes.get(1).transportType);
        JsonArray nodes = serverCells(travel()).get(0).getAsJsonObject().getAsJsonObject("contents").getAsJsonArray("nodes");
        assertEquals(2, nodes.size());
        assertEquals("0", String.valueOf(nodes.get(1).getAsJsonObject().get("transportType")));
    }
}
