package com.evdeto.volo.friends;

import android.view.View;

import com.evdeto.volo.start.OtherDevice;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Who may be invited to a travel, and how a member is named. */
public class FriendsRulesTest extends FriendsTest {

    private OtherDevice bob, ann;

    /** bob has accepted ann's invitation to write her "Jeju trip" (ann signed up in the app); her members list is open. */
    private void bobWritesWithAnn() {
        bob = OtherDevice.signUp(unique("bob"));
        ann = signUpWithTravel("Jeju trip");
        int travel = ann.travelId("Jeju trip");
        ann.invite(travel, bob);
        bob.answer(travel, ann, ACCEPT);
        openMembers();
    }

    /** Someone already invited can't be invited again: the server refuses and the app says why. */
    @Test
    public void invitingTwiceIsRefused() {
        OtherDevice bob = OtherDevice.signUp(unique("bob"));
        OtherDevice ann = signUpWithTravel("Jeju trip");
        ann.invite(ann.travelId("Jeju trip"), bob);
        openMembers();
        play("click action_friend", "wait 1000", "text edit_friend_search " + bob.name, "submit");
        until("bob found", () -> shows(bob.name + "@example.com"));
        play("click text_friend_id", "wait 500", "click \"Invite\"", "wait 1500");
        assertEquals(bob.name + " is already invited to this travel.", ShadowToast.getTextOfLatestToast());
        assertEquals("VLOSearchFriendsFragment", phone.topFragmentName());
        assertEquals(1, bob.invitations().size());
    }

    /** The search for a travel offers neither me nor those who already write in it. */
    @Test
    public void writersAreNotOffered() {
        bobWritesWithAnn();
        play("click action_friend", "wait 1000", "text edit_friend_search " + bob.name, "submit");
        until("the search's answer", () -> shows("No one found by that name.") || shows(bob.name + "@example.com"));
        assertTrue(shows("No one found by that name."));
        play("text edit_friend_search " + ann.name, "submit", "wait 1500");
        assertTrue(shows("No one found by that name."));
        assertFalse(shows(ann.name + "@example.com"));
    }

    /** A member with no display name (the server leaves it out): their home's header shows their user name (job 18). */
    @Test
    public void memberWithoutDisplayNameIsNamedOnTheirHome() {
        bobWritesWithAnn();
        until("bob", () -> shows("@" + bob.name));
        play("click \"@" + bob.name + "\"", "wait 2500");
        assertEquals("VLOTravelListFragment", phone.topFragmentName());
        ArrayList<View> named = new ArrayList<>();
        phone.currentActivity().getWindow().getDecorView().findViewsWithText(named, bob.name, View.FIND_VIEWS_WITH_TEXT);
        assertTrue(named.stream().anyMatch(v -> v.isShown() && v.getId() != View.NO_ID
                && v.getResources().getResourceEntryName(v.getId()).equals("text_user_home_cover_title")));
    }
}
