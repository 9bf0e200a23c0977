/*
 * Builds a HeaderItem from a user, filling in only the profile image URL, and only when the user
 * has a profile image with a server id.
 */
package com.evdeto.volo.app.scene.main.user_home.travel_list.item.mapper;

import com.evdeto.volo.app.scene.main.user_home.travel_list.item.HeaderItem;
import com.evdeto.volo.repository.data.model.VLOUser;

public class HeaderItemMapper {

    public HeaderItem transform(VLOUser vloUser) {

        if (vloUser == null) {
            throw new IllegalArgumentException("Cannot transform a null value");
        }

        HeaderItem headerItem = new HeaderItem();

        // Example: serverUrl "U" and serverPath "p.jpg" give "U/p.jpg". Without an image or a
        // server id, the URL stays unset.
        if (vloUser.profileImage != null)
            if (vloUser.profileImage.serverId != null) {
                headerItem.setUserImgUrl(String.format("%s/%s",vloUser.profileImage.serverUrl, vloUser.profileImage.serverPath));
            }
        return headerItem;
    }

}
