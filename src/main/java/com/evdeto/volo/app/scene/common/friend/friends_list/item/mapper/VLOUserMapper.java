/*
 * Converts author entities from the travels-authors response into VLOUser models, one per entity
 * and in input order.
 */
package com.evdeto.volo.app.scene.common.friend.friends_list.item.mapper;

import com.evdeto.volo.repository.data.model.VLOPhoto;
import com.evdeto.volo.repository.data.model.VLOUser;
import com.evdeto.volo.repository.remote.entity.me_travels.MeTravelsAuthorsGetEntity;

import java.util.ArrayList;
import java.util.List;

public class VLOUserMapper {
	/**
	 * A null list throws IllegalArgumentException, while an empty list returns an empty list. The
	 * numeric id is stored as text, so an id of 42 becomes "42". A VLOPhoto owned by the new user
	 * is attached only when the entity has a profile image. Otherwise profileImage is left
	 * untouched.
	 */
	public List<VLOUser> transform(List<MeTravelsAuthorsGetEntity.FriendEntity> friendEntityList) {
		if(friendEntityList == null) {
			throw new IllegalArgumentException("Cannot transform a null value");
		}

		List<VLOUser> itemList = new ArrayList<>();

		for (int i = 0; i < friendEntityList.size(); i++) {
			VLOUser item = new VLOUser();
			item.userId = String.valueOf(friendEntityList.get(i).getId());
			item.userName = friendEntityList.get(i).getName();
			item.email = friendEntityList.get(i).getEmail();
			item.displayName = friendEntityList.get(i).getDisplayName();
			item.userDescription = friendEntityList.get(i).getDescription();

			if (friendEntityList.get(i).getProfileImage() != null) {
				VLOPhoto photoItem = new VLOPhoto(item, friendEntityList.get(i).getProfileImage());
				item.profileImage = photoItem;
			}

			itemList.add(item);
		}

		return itemList;
	}
}
