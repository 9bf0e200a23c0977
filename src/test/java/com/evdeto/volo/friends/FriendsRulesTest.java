package com.evdeto.volo.friends;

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
        OtherDevice ann = OtherDevice.signUp(unique("ann")), bob = OtherDevice.signUp(unique("bob"));
        int travel = ann.createTravel("Jeju trip");
        ann.invite(travel, bob);
        logInInApp(ann);
        openMembers("Jeju trip");
        play("click action_friend", "wait 1000", "text edit_friend_search " + bob.name, "submit", "wait 1500",
                "click text_friend_id", "wait 500", "click \"Invite\"", "wait 1500");
        assertEquals(bob.name + " is already invited to this travel.", ShadowToast.getTextOfLatestToast());
        assertEquals("VLOSearchFriendsFragment", phone.topFragmentName());
        assertEquals(1, bob.invitations().size());
        assertEquals(bob.name, OtherDevice.names(ann.authors(travel), "invite"));
    }

    /** The search for a travel offers neither me nor those who already write in it. */
    @Test
    public void writersAreNotOffered() {
        OtherDevice ann = OtherDevice.signUp(unique("ann")), bob = OtherDevice.signUp(unique("bob"));
        int travel = ann.createTravel("Jeju trip");
        ann.invite(travel, bob);
        bob.answer(travel, ann, ACCEPT);
        logInInApp(ann);
        openMembers("Jeju trip");
        play("click action_friend", "wait 1000", "text edit_friend_search " + bob.name, "submit", "wait 1500");
        assertTrue(shows("No one found by that name."));
        assertFalse(shows(bob.name + "@example.com"));
        play("text edit_friend_search " + ann.name, "submit", "wait 1500");
        assertTrue(shows("No one found by that name."));
    }
}
