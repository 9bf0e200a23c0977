package com.evdeto.volo.friends;

import com.evdeto.volo.start.OtherDevice;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Who may be invited to a travel. */
public class FriendsRulesTest extends FriendsTest {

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
        OtherDevice bob = OtherDevice.signUp(unique("bob"));
        OtherDevice ann = signUpWithTravel("Jeju trip");
        int travel = ann.travelId("Jeju trip");
        ann.invite(travel, bob);
        bob.answer(travel, ann, ACCEPT);
        openMembers();
        play("click action_friend", "wait 1000", "text edit_friend_search " + bob.name, "submit");
        until("the search's answer", () -> shows("No one found by that name.") || shows(bob.name + "@example.com"));
        assertTrue(shows("No one found by that name."));
        play("text edit_friend_search " + ann.name, "submit", "wait 1500");
        assertTrue(shows("No one found by that name."));
        assertFalse(shows(ann.name + "@example.com"));
    }
}
