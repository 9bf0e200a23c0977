package com.evdeto.volo.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.evdeto.volo.repository.data.VLOPreference;

import org.junit.Test;

/** Jobs 8 and 11-19: the main screen, Discover, search, tag lists, deep links, others' homes, web pages. */
public class MainScreenJobsTest extends MainScreenTest {

    /** Job 8: opening Main with a run-out access token refreshes it (auth/me) and keeps the user in. */
    @Test
    public void job8_sessionRefreshWhenMainOpens() {
        String name = signUp();
        assertEquals(name, storage().getCurrentUser().userName);
        expireAccessToken(false);
        play("back", "launch", "wait 3000");
        assertEquals("MainActivity", phone.currentActivityName());
        String access = storage().getAuthToken().accessToken;
        assertFalse(access.isEmpty());
        assertNotEquals("expired-access-token", access);
        assertEquals(name, storage().getCurrentUser().userName);
    }

    /** Job 11: three tabs, the alarm badge from a push, the last tab kept across launches. */
    @Test
    public void job11_tabsToolbarBadgesAndLastTab() {
        signUp();
        assertTrue(shows("Home") && shows("Updates") && shows("My"));
        play("push {\"title\":\"Jun\",\"body\":\"Jun liked your story\",\"additionalData\":{\"api\":{\"group\":\"like\"}},\"backgroundData\":false}",
                "wait 500");
        assertEquals("1", ((TextView) views("txt_count").get(0)).getText().toString());
        play("click flayout_update_tab", "wait 500");
        assertTrue(top().endsWith("VLOUpdateFragment"));
        play("click flayout_my_tab", "wait 1000");
        assertTrue(top().endsWith("VLOTravelListFragment"));
        assertEquals(2, VLOPreference.getInstance().getInt("p.tab.pos"));
        play("back", "launch", "wait 3000");
        assertTrue(top(), top().endsWith("VLOTravelListFragment"));
    }

    /** Job 12: banners, themes and recommended travels, the next range loaded on scroll. */
    @Test
    public void job12_discoverFeed() {
        signUp();
        // other tests' public travels may come first in the fresh stories
        assertTrue(shows("Food trips") && shows("Fresh stories"));
        assertFalse(shows("Island notes 1"));
        for (int i = 0; i < 40 && !shows("Island notes 1"); i++) play("swipe up recycler_inspiration_travel", "wait 800");
        assertTrue(shows("Island notes 1"));
        assertFalse(phone.visibleTexts().contains("Secret plans"));
    }

    /** Job 13: each banner's action. */
    @Test
    public void job13_bannerActions() {
        signUp();
        clickBanner("Island hopping");
        assertEquals("VLODiscoverTravelListFragment", top());
        assertTrue(shows("Island notes 16"));
        play("back", "wait 500");
        clickBanner("Write your food trip");
        assertEquals("VLOTravelListAddFragment", top());
        play("back", "wait 500");
        clickBanner("How to write together");
        assertEquals("VLOWebViewFragment", top());
        play("back", "wait 500");
        clickBanner("Story of the week");
        assertEquals("VLOTimelineFragment", top());
        assertTrue(shows("Landed in Jeju before noon."));
        play("back", "wait 500");
        clickBanner("Travel clubs");
        assertTrue(top().startsWith("VLOMainTabBarFragment"));
    }

    /** Job 14: keyword search from the toolbar; an empty search goes nowhere. */
    @Test
    public void job14_keywordSearch() {
        signUp();
        play("click action_search", "wait 300", "submit search_src_text", "wait 500");
        assertTrue(top().startsWith("VLOMainTabBarFragment"));
        play("text search_src_text gangneung", "submit search_src_text", "wait 2000");
        assertEquals("VLODiscoverTravelListFragment", top());
        assertTrue(shows("Road trip to Gangneung"));
        assertFalse(shows("Jeju island days"));
    }

    /** Job 15: a tag list pages to its end; its button writes a story with the tag. */
    @Test
    public void job15_tagListAndItsWriteButton() {
        signUp();
        clickBanner("Island hopping");
        for (int i = 0; i < 40 && !shows("Island notes 1"); i++) play("swipe up recycler_discover_travel_list", "wait 800");
        assertTrue(shows("Island notes 1"));
        assertTrue(shows("#island"));
        play("click btn_travel_list_add", "wait 1500");
        assertEquals("VLOTravelListAddFragment", top());
        assertEquals("1", ((TextView) views("text_tag_count").get(0)).getText().toString());
    }

    /** Job 16: someone else's travel opens read-only, its timeline paged from the server. */
    @Test
    public void job16_readSomeoneElsesTravel() {
        signUp();
        for (int i = 0; i < 40 && !shows("Jeju island days"); i++) play("swipe up recycler_inspiration_travel", "wait 800");
        play("click \"Jeju island days\"", "wait 2500");
        assertEquals("VLOTimelineFragment", top());
        assertTrue(shows("Landed in Jeju before noon."));
        for (View menu : views("btn_menu")) assertFalse(menu.isShown());
        drag("recycler_timeline_list", 6);
        assertTrue(shows("Note 25 of Jeju island days"));
        assertNull(storage().loadTravelWithServerId("22"));
    }

    /** Job 17: a travel link starts the app (splash, then Main, then the travel); create-story opens a new story. */
    @Test
    public void job17_deepLinks() {
        signUp();
        play("back", "open withvolo://travel?id=22", "wait 3000");
        assertEquals("VLOTimelineFragment", top());
        assertTrue(shows("Jeju island days"));
        play("back", "open withvolo://create-story?title=Food%20walk&tag1=food&tag2=city", "wait 2000");
        assertEquals("VLOTravelListAddFragment", top());
        assertTrue(shows("Food walk"));
        assertEquals("2", ((TextView) views("text_tag_count").get(0)).getText().toString());
    }

    /** Job 18: an author's home lists their travels, not the private one. */
    @Test
    public void job18_anotherUsersHome() {
        signUp();
        clickBanner("Island hopping");
        play("click img_discover_travel_user[2]", "wait 2500");
        assertEquals("VLOTravelListFragment", top());
        assertTrue(shows("Jun Lee") && shows("Road trip to Gangneung"));
        assertFalse(shows("Secret plans"));
    }

    /** Job 19: a banner's web page and its share action. */
    @Test
    public void job19_webPageAndShare() {
        signUp();
        clickBanner("How to write together");
        assertEquals("VLOWebViewFragment", top());
        assertTrue(shows("Guide"));
        play("click \"Share\"", "wait 500");
        String now = phone.currentActivityName();
        assertTrue(now, now.startsWith("outside the app") && now.contains("android.intent.action.SEND"));
    }
}
