/*
 * Fills a ProfileItem that the caller supplies, and returns that same item, with the user's image
 * reference, cover title, introduction and profile web address.
 */
package com.evdeto.volo.app.scene.main.user_home.travel_list.item.mapper;

import com.evdeto.volo.app.scene.main.user_home.travel_list.item.ProfileItem;
import com.evdeto.volo.repository.data.extra.VLOUtility;
import com.evdeto.volo.repository.data.model.VLOUser;

public class ProfileItemMapper {


    public ProfileItem transform(VLOUser vloUser, ProfileItem item) {

        if (vloUser == null) {
            throw new IllegalArgumentException("Cannot transform a null value");
        }
        // When imagePath is set, the item gets the local image name. Only when imagePath is null
        // is a server URL built from serverUrl and serverPath.
        if (vloUser.profileImage != null) {
            if (vloUser.profileImage.imagePath != null) {
                item.setUserImageName(vloUser.profileImage.imageName);
            } else if (vloUser.profileImage.serverPath != null) {
                item.setUserImageServerPath(vloUser.profileImage.serverUrl+"/"+vloUser.profileImage.serverPath);
            }
        }
        // The cover title falls back to userName when displayName is null or empty.
        if (vloUser.displayName!= null && !vloUser.displayName.isEmpty()) {
            item.setCoverTitle(vloUser.displayName);
        } else {
            item.setCoverTitle(vloUser.userName);
        }
        item.setIntroduction(vloUser.userDescription);
        item.setProfileUrl("http://"+vloUser.userName+"."+VLOUtility.voloWebsiteURL());

        return item;
    }

}
