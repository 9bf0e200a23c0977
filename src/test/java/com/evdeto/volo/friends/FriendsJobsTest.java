/*
 * Plays the friends jobs with one account in the app and others driven as OtherDevices. Setup on
 * the other devices (sign-ups, invitations, answers) comes before the app screen is opened; until
 * then polls the screen, and OtherDevice queries confirm each invitation and author state on the
 * server.
 */
package com.evdeto.volo.friends;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.start.OtherDevice;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 40-42: a travel's members, searching and inviting, answering an invitation. */
public class FriendsJobsTest extends FriendsTest {

    /** Job 40: who writes and who is invited; tapping my own row opens nothing; cancelling an invitation. */
    @Test
    public void travelMembers() {
        OtherDevice bob = OtherDevice.signUp(unique("bob")), cat = OtherDevice.signUp(unique("cat"));
        OtherDevice ann = signUpWithTravel("Jeju trip");
        int travel = ann.travelId("Jeju trip");
        ann.invite(travel, bob);
        // ACCEPT, 2, makes bob a writer, while cat stays only invited.
        bob.answer(travel, ann, ACCEPT);
        ann.invite(travel, cat);
        openMembers();
        until("the invited", () -> shows("@" + cat.name));
        // The whole screen in order: writers under "Writing together" with ann first, then the
        // invited under "Invited" with its Remove action.
        assertEquals(List.of("Invite friends", "Add", "Back", "Writing together", "@" + ann.name, ann.name + ".withvolo.com",
                "@" + bob.name, bob.name + ".withvolo.com", "Invited", "Remove", "@" + cat.name, cat.name + ".withvolo.com"),
                phone.visibleTexts());

        // Tapping my own row opens nothing, so the members list stays on top.
        play("click \"@" + ann.name + "\"", "wait 800");
        assertEquals("VLOFriendsListFragment", phone.topFragmentName());

        // The delete icon asks first; "Yes" cancels cat's invitation, checked on the server
        // through ann's authors and cat's invitations.
        play("click image_friend_invitation_del", "wait 500", "click \"Yes\"");
        until("the invitation gone", () -> !shows("@" + cat.name));
        assertFalse(shows("Invited"));
        assertEquals("", OtherDevice.names(ann.authors(travel), "invite"));
        assertEquals(0, cat.invitations().size());
    }

    /** Job 41: search a user by name (a name no one has first) and invite them to my travel. */
    @Test
    public void searchAndInvite() {
        OtherDevice bob = OtherDevice.signUp(unique("bob"));
        OtherDevice ann = signUpWithTravel("Jeju trip");
        int travel = ann.travelId("Jeju trip");
        openMembers();
        // A name no one has must give the empty message before the real search.
        play("click action_friend", "wait 1000", "text edit_friend_search nobody", "submit");
        until("no match", () -> shows("No one found by that name."));

        play("text edit_friend_search " + bob.name, "submit");
        until("bob found", () -> shows(bob.name + "@example.com"));
        // After Invite the app returns to the members list, and bob receives both the invitation
        // and an activity entry naming the travel.
        play("click text_friend_id", "wait 500", "click \"Invite\"");
        until("the members", () -> shows("Invited"));
        assertEquals("VLOFriendsListFragment", phone.topFragmentName());
        assertTrue(shows("@" + bob.name));
        assertEquals(bob.name, OtherDevice.names(ann.authors(travel), "invite"));
        assertEquals(1, bob.invitations().size());
        assertTrue(bob.activity().contains("invited you to write <b>Jeju trip</b>"));
    }

    /** Job 42: two invitations on My (ann's other phone sent them); one accepted (the travel and its timeline come), one declined. */
    @Test
    public void answerInvitations() {
        // ann writes both travels and invites from her other device before bob logs in here, so My
        // lists the two invitations on arrival.
        OtherDevice ann = OtherDevice.signUp(unique("ann")), bob = OtherDevice.signUp(unique("bob"));
        int seoul = ann.createTravel("Seoul trip"), daegu = ann.createTravel("Daegu trip");
        ann.writeText(seoul, "Arrived in Seoul");
        ann.invite(seoul, bob);
        ann.invite(daegu, bob);
        logInInApp(bob);
        until("the invitations", () -> shows("Seoul trip") && shows("Daegu trip"));

        // Opening an invitation shows the travel's timeline with the invitation; going back
        // without answering keeps both invitations.
        play("click \"Seoul trip\"");
        until("the invitation", () -> shows("invited you to write this story together."));
        assertEquals("VLOTimelineFragment", phone.topFragmentName());
        play("back", "wait 1000");
        assertEquals(2, bob.invitations().size());

        // Accepting stores the travel locally with two travellers; its timeline then shows ann's
        // text and no Accept button.
        play("click \"Seoul trip\"", "wait 1500", "click btn_invitation_accept");
        until("the travel in my list", () -> shows("2 travellers"));
        assertEquals(List.of("Seoul trip"), localTitles());
        play("click \"Seoul trip\"");
        until("its timeline", () -> shows("Arrived in Seoul"));
        assertFalse(shows("Accept"));

        // Rejecting drops Daegu from the screen, the store and bob's travels, and leaves ann its
        // only accepted author.
        play("back", "wait 1000", "click \"Daegu trip\"", "wait 1500", "click btn_invitation_reject");
        until("the invitation gone", () -> !shows("Daegu trip"));
        assertEquals(List.of("Seoul trip"), localTitles());
        assertEquals("Seoul trip|", bob.travelTitles());
        assertEquals(0, bob.invitations().size());
        assertEquals(ann.name + " " + bob.name, OtherDevice.names(ann.authors(seoul), "accept"));
        assertEquals(ann.name, OtherDevice.names(ann.authors(daegu), "accept"));
        assertTrue(ann.activity().startsWith("<b>" + bob.name + "</b> joined <b>Seoul trip</b>."));
    }

    /**
     * Titles of the travels in the local store, in the order loadTravels gives them.
     */
    private static List<String> localTitles() {
        List<String> titles = new ArrayList<>();
        for (VLOTravel t : VoloApplication.getVloLocalStorage().loadTravels()) titles.add(t.title);
        return titles;
    }
}
