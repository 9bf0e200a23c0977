/*
 * Turns a travel invitation into a one-element list of timeline items holding the inviter's image,
 * name, profile address and user id, plus the invited travel's server id.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.item.mapper;

import com.evdeto.volo.app.scene.common.timeline.timeline.item.InvitationItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.TimelineBaseItem;
import com.evdeto.volo.repository.data.extra.VLOUtility;
import com.evdeto.volo.repository.data.model.VLOTravelInvitation;

import java.util.ArrayList;
import java.util.List;

public class InvitationItemMapper {

    public List<TimelineBaseItem> transform(VLOTravelInvitation vloTravelInvitation) {

        if(vloTravelInvitation == null) {
            throw new IllegalArgumentException("Cannot transform a null value");
        }

        List<TimelineBaseItem> timelineBaseItemList = new ArrayList<>();

        InvitationItem invitationItem = new InvitationItem();

        // Requires invitor and travel to be non-null. Without a profile image, the inviter image
        // URL is left unset.
        if(vloTravelInvitation.invitor.profileImage != null) {
            if(vloTravelInvitation.invitor.profileImage != null && vloTravelInvitation.invitor.profileImage.serverId != null) {
                // A server id wins and gives serverUrl + "/" + serverPath. Otherwise the local
                // image path is stored in the same URL field.
                invitationItem.setInviterImageUrl(vloTravelInvitation.invitor.profileImage.serverUrl + "/" + vloTravelInvitation.invitor.profileImage.serverPath);
            } else {
                invitationItem.setInviterImageUrl(vloTravelInvitation.invitor.profileImage.getImagePath());
            }
        }

        invitationItem.setInviterName(vloTravelInvitation.invitor.userName);
        // The address is the user name, a dot, then the website URL from VLOUtility, so user name
        // N gives "N." followed by that URL.
        invitationItem.setInviterUrl(vloTravelInvitation.invitor.userName + "." + VLOUtility.voloWebsiteURL());

        invitationItem.setTravelId(vloTravelInvitation.travel.serverId);
        invitationItem.setUserId(vloTravelInvitation.invitor.userId);

        timelineBaseItemList.add(invitationItem);

        return timelineBaseItemList;
    }
}
