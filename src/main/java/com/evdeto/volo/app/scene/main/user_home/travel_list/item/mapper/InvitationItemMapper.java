/*
 * Converts travel invitations into InvitationItem rows that carry the inviter's image URL and name
 * and the travel title. The list overload runs each invitation through the single-item transform
 * in order, so a null entry in the list throws just as a null argument does.
 */
package com.evdeto.volo.app.scene.main.user_home.travel_list.item.mapper;

import com.evdeto.volo.app.scene.main.user_home.travel_list.item.InvitationItem;
import com.evdeto.volo.repository.data.model.VLOTravelInvitation;

import java.util.ArrayList;
import java.util.List;

public class InvitationItemMapper {


    public InvitationItem transform(VLOTravelInvitation vloTravelInvitation) {

        if (vloTravelInvitation == null) {
            throw new IllegalArgumentException("Cannot transform a null value");
        }

        InvitationItem invitationItem = new InvitationItem();

        // With no profile image, the inviter image URL is left unset. With a server id, it is
        // serverUrl + "/" + serverPath. Otherwise it is the local path from getImagePath().
        if (vloTravelInvitation.invitor.profileImage != null) {
            if (vloTravelInvitation.invitor.profileImage != null && vloTravelInvitation.invitor.profileImage.serverId != null) {
                invitationItem.setInvitatorImgUrl(vloTravelInvitation.invitor.profileImage.serverUrl+"/"+vloTravelInvitation.invitor.profileImage.serverPath);
            } else {
                invitationItem.setInvitatorImgUrl(vloTravelInvitation.invitor.profileImage.getImagePath());
            }
        }

        invitationItem.setTravelTitle(vloTravelInvitation.travel.title);
        invitationItem.setInvitatorName(vloTravelInvitation.invitor.userName);


        return invitationItem;
    }

    public List<InvitationItem> transform(List<VLOTravelInvitation> vloTravelInvitationList) {
        List<InvitationItem> InvitationItemList;

        // A null or empty input yields a new empty list rather than null, so callers can iterate
        // the result directly.
        if (vloTravelInvitationList != null && !vloTravelInvitationList.isEmpty()) {
            InvitationItemList = new ArrayList<>();
            for (VLOTravelInvitation vloTravelInvitation : vloTravelInvitationList) {
                InvitationItemList.add(transform(vloTravelInvitation));
            }
        } else {
            InvitationItemList = new ArrayList<>(0);
        }

        return InvitationItemList;
    }
}
