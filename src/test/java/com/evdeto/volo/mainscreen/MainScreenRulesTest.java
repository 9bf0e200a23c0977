package com.evdeto.volo.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evdeto.volo.repository.data.model.VLOAuthToken;
import com.evdeto.volo.start.OtherDevice;

import org.junit.Test;

/**
 * The rules the main screen's jobs rest on: one toolbar on the My tab, paging ends, an author's home
 * named without a display name, the 403 token refresh, links routed by host.
 */
public class MainScreenRulesTest extends MainScreenTest {

    /** Recommended travels (two sections) and a tag list stop asking for more at their end. */
    @Test
    public void pagingStopsAtTheEnd() {
        signUp();
        for (int i = 0; i < 40 && !shows("Island notes 1"); i++) play("swipe up recycler_inspiration_travel", "wait 800");
        int count = list("recycler_inspiration_travel").getAdapter().getItemCount();
        assertTrue(shows("Island notes 1"));
        play("swipe up recycler_inspiration_travel", "wait 2000");
        assertEquals(count, list("recycler_inspiration_travel").getAdapter().getItemCount());

        play("open withvolo://tag?tag=island", "wait 2500");
        for (int i = 0; i < 40 && !shows("Island notes 1"); i++) play("swipe up recycler_discover_travel_list", "wait 600");
        int rows = list("recycler_discover_travel_list").getAdapter().getItemCount();
        play("swipe up recycler_discover_travel_list", "wait 1500");
        assertEquals(rows, list("recycler_discover_travel_list").getAdapter().getItemCount());
        assertTrue(shows("Island notes 1"));
    }

    /** Each range the feed appends in place of its "more" row is told to the list as rows removed and inserted (job 12). */
    @Test
    public void feedTellsTheListEachRowItAppends() {
        signUp();
        RecyclerView.Adapter<?> adapter = list("recycler_inspiration_travel").getAdapter();
        int[] told = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { told[0] = adapter.getItemCount(); }
            @Override public void onItemRangeInserted(int start, int count) { told[0] += count; }
            @Override public void onItemRangeRemoved(int start, int count) { told[0] -= count; }
        });
        for (int i = 0; i < 40 && !shows("Island notes 1"); i++) play("swipe up recycler_inspiration_travel", "wait 800");
        assertTrue(shows("Island notes 1"));
        assertEquals(adapter.getItemCount(), told[0]);
    }

    /** A search of two words pages on with the query of its first page: the joined words rank first on both (job 14). */
    @Test
    public void searchPagesOnWithItsFirstPagesQuery() throws InterruptedException {
        OtherDevice author = OtherDevice.signUp(unique("kai"));
        for (int i = 1; i <= 12; i++) author.createTravel("Zorbquill diary " + i, 1);
        Thread.sleep(1100); // the newest, for a query that ranks all thirteen alike
        author.createTravel("Zorb by the quill", 1);
        signUp();
        play("click action_search", "wait 300", "text search_src_text zorb quill", "submit search_src_text", "wait 2000");
        for (int i = 0; i < 8 && !shows("Zorb by the quill"); i++) play("swipe up recycler_discover_travel_list", "wait 1000");
        assertTrue(shows("Zorb by the quill"));
    }

    /** A cell of someone else's travel dated past 2038 (its seconds beyond an int) reads in view mode (job 16). */
    @Test
    public void cellDatedPast2038ReadsInViewMode() {
        OtherDevice author = OtherDevice.signUp(unique("kai"));
        int travel = author.createTravel("Far ahead", 1);
        author.writeText(travel, "Planned for 2040.", 2200000000L);
        signUp();
        play("open withvolo://travel?id=" + travel, "wait 2500");
        assertEquals("VLOTimelineFragment", top());
        assertTrue(shows("Planned for 2040."));
    }

    /** A fresh start's My tab shows one toolbar: the tab page hides its own once it is activated. */
    @Test
    public void myTabShowsOneToolbarOnAFreshStart() {
        signUp();
        play("click flayout_my_tab", "wait 1000");
        assertEquals(1, views("toolbar").stream().filter(View::isShown).count());
    }

    /** An author with no display name, reached from a travel in the search list: their home's header shows their user name (job 18). */
    @Test
    public void authorWithoutDisplayNameIsNamedOnTheirHome() {
        OtherDevice author = OtherDevice.signUp(unique("kai"));
        author.createTravel("Harbour days", 1);
        signUp();
        play("click action_search", "wait 300", "text search_src_text " + author.name, "submit search_src_text", "wait 2000");
        play("click img_discover_travel_user", "wait 2500");
        assertEquals("VLOTravelListFragment", top());
        assertTrue(views("text_user_home_cover_title").stream()
                .anyMatch(v -> v.isShown() && ((TextView) v).getText().toString().equals(author.name)));
    }

    /** A 403 refreshes the access token (auth/me) and the request is sent again. */
    @Test
    public void expiredTokenIsRefreshedAndTheRequestRetried() {
        signUp();
        expireAccessToken(false);
        play("open withvolo://tag?tag=food", "wait 2500");
        assertEquals("VLODiscoverTravelListFragment", top());
        assertTrue(shows("Market mornings in Seoul"));
        assertNotEquals("expired-access-token", storage().getAuthToken().accessToken);
    }

    /** A refused refresh blanks both tokens and logs out to the intro; the next launch stays there. */
    @Test
    public void refusedRefreshLogsOutToTheIntro() {
        signUp();
        expireAccessToken(true);
        play("back", "launch", "wait 3000");
        assertEquals("IntroActivity", phone.currentActivityName());
        VLOAuthToken token = storage().getAuthToken();
        assertEquals("", token.accessToken);
        assertEquals("", token.refreshToken);
        play("back", "launch", "wait 3000");
        assertEquals("IntroActivity", phone.currentActivityName());
    }

    /** withvolo:// links, from the phone and from a web page, go where their host says. */
    @Test
    public void linksRouteByHost() {
        signUp();
        play("open withvolo://tag?tag=nosuchtag", "wait 2000");
        assertEquals("VLODiscoverTravelListFragment", top());
        assertTrue(shows("No stories found."));
        play("back", "open withvolo://search?q=market", "wait 2000");
        assertTrue(shows("Market mornings in Seoul"));
        assertFalse(shows("Jeju island days"));
        play("back", "open withvolo://travel?id=21", "wait 2500");
        assertEquals("VLOTimelineFragment", top());
        assertTrue(shows("Mung bean pancakes at Gwangjang market."));
        play("back", "wait 500");

        // a web page's withvolo:// links
        clickBanner("How to write together");
        play("page withvolo://travel?id=19", "wait 2500");
        assertEquals("VLOTimelineFragment", top());
        assertTrue(shows("Road trip to Gangneung"));
        play("back", "wait 500");
        clickBanner("How to write together");
        play("page withvolo://search?q=gangneung%20heritage", "wait 2500"); // "tag" in the query
        assertEquals("VLODiscoverTravelListFragment", top());
        assertTrue(shows("Road trip to Gangneung"));
    }
}
