/*
 * Builds an InspirationTravelItem from a VLOTravel, deriving image addresses by joining a server
 * URL and path, and taking the item's user from the entity's user list. The list overload maps
 * each travel in order. Image height, the like flag and position are left at their defaults here.
 */
package com.evdeto.volo.app.scene.main.home.discover.item.mapper;

import com.evdeto.volo.app.scene.main.home.discover.item.InspirationTravelItem;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOUser;

import java.util.ArrayList;
import java.util.List;

public class InspirationTravelItemMapper {

    public InspirationTravelItemMapper() {

    }

    public InspirationTravelItem transform(VLOTravel entity) {
        InspirationTravelItem item = new InspirationTravelItem();

        item.setTravelTitle(entity.title);

        item.setNationList(entity.nations);

        item.setTravelContent(entity.firstText);

        item.setLikeCount(entity.likeCount);
        // coverImage itself must be non-null. When its serverId is null, no address is built and
        // travelImageURL stays null; otherwise serverUrl "a" and serverPath "b" give "a/b".
        if (entity.coverImage.serverId != null) {
            item.setTravelImageURL(entity.coverImage.serverUrl + "/" + entity.coverImage.serverPath);
        }

        // Takes the last user, so with three users index 2 is used. The list must hold at least
        // one entry, or get(-1) throws IndexOutOfBoundsException.
        VLOUser user = entity.users.get(entity.users.size()-1);

        item.setUser(user);

        // The profile image is optional, and without it or without its server id, userImageURL
        // stays null.
        if(user.profileImage != null && user.profileImage.serverId != null) {
            item.setUserImageURL(user.profileImage.serverUrl + "/" + user.profileImage.serverPath);
        }

        return item;
    }

    public List<InspirationTravelItem> transform(List<VLOTravel> entityList) {
        List<InspirationTravelItem> itemList = new ArrayList<>();

        if(!(entityList == null || entityList.isEmpty())) {
            for(VLOTravel entity : entityList) {
                itemList.add(transform(entity));
            }
        }

        return itemList;
    }
}
