/*
 * Builds the header cover item of a travel timeline from a VLOTravel and an invitation flag. It
 * copies the title, dates, flags and privacy type, and resolves the cover image and each member's
 * profile image to either a server URL or a local image reference.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.item.mapper;

import com.evdeto.volo.app.scene.common.timeline.timeline.item.HeaderCoverItem;
import com.evdeto.volo.component.utility.Utility;
import com.evdeto.volo.repository.data.model.VLOTravel;

import java.util.ArrayList;

public class HeaderCoverItemMapper {

	public HeaderCoverItem transform(VLOTravel vloTravel, boolean isInvitaion) {

		if(vloTravel == null) {
			throw new IllegalArgumentException("Cannot transform a null value");
		}

		HeaderCoverItem headerCoverItem = new HeaderCoverItem();

		headerCoverItem.setCoverTitle(Utility.removeOverLine(vloTravel.title, 2));

		headerCoverItem.setStartDate(vloTravel.startDate);
		headerCoverItem.setEndDate(vloTravel.endDate);

		headerCoverItem.setInvitaion(isInvitaion);
		headerCoverItem.setWalkthrough(vloTravel.isWalkthrough());
		headerCoverItem.setHasDate(vloTravel.hasDate);

		// Privacy Setting
		if(vloTravel.privacyType != null) {
			headerCoverItem.setPrivacy(vloTravel.privacyType.getType());
		}

		// Cover Image
		if(vloTravel.coverImage != null && vloTravel.coverImage.getImagePath() == null && vloTravel.coverImage.serverId != null) {
			// The server URL is used only when the cover has no local image path but has a server
			// id; serverUrl "U" and serverPath "P" give "U/P". Any other non-null cover falls
			// through to its imageName instead.
			headerCoverItem.setCoverImgUrl(vloTravel.coverImage.serverUrl + "/" + vloTravel.coverImage.serverPath);
		} else if(vloTravel.coverImage != null) {
			headerCoverItem.setImagePath(vloTravel.coverImage.imageName);
		}

		// User list
		if(vloTravel.users != null) {

			// One User is added per entry, including null entries, so the list keeps the length
			// and order of vloTravel.users. A null user, or one with no profile image, yields a
			// User with no image set.
			headerCoverItem.setUserList(new ArrayList<>());

			for(int i = 0; i < vloTravel.users.size(); i++) {
				HeaderCoverItem.User user = new HeaderCoverItem.User();

				if(vloTravel.users.get(i) != null) {
					if(vloTravel.users.get(i).profileImage != null) {
						// This uses the same precedence as the cover image; otherwise the local
						// image path is stored, and it may be null.
						if(vloTravel.users.get(i).profileImage.getImagePath() == null && vloTravel.users.get(i).profileImage.serverId != null) {
							user.setImageUrl(vloTravel.users.get(i).profileImage.serverUrl + "/" + vloTravel.users.get(i).profileImage.serverPath);
						} else {
							user.setImagePath(vloTravel.users.get(i).profileImage.getImagePath());
						}
					}
				}

				headerCoverItem.getUserList().add(user);
			}
		}

		return headerCoverItem;
	}
}
