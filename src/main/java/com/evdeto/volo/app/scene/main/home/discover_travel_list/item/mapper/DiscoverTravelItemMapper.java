/*
 * Turns repository VLOTravel records into DiscoverTravelItem view models for the discover list.
 * The list overload calls the single-record transform on each element in order, and it returns an
 * empty list for null or empty input. The single transform copies the like count and dates, picks
 * the title, and builds image URLs from serverUrl and serverPath. It shows the last entry of users
 * as the card's user and makes sure the tag list is not null. It leaves position and isWalkthrough
 * at their defaults.
 */
package com.evdeto.volo.app.scene.main.home.discover_travel_list.item.mapper;

import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.main.home.discover_travel_list.item.DiscoverTravelItem;
import com.evdeto.volo.component.utility.Utility;
import com.evdeto.volo.repository.data.extra.VLOUtility;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOUser;

import java.util.ArrayList;
import java.util.List;

public class DiscoverTravelItemMapper {

    public DiscoverTravelItem transform(VLOTravel vloTravel) {

        DiscoverTravelItem discoverTravelItem;
        if (vloTravel != null) {
            discoverTravelItem = new DiscoverTravelItem();
        } else {
            // A null record is rejected with IllegalArgumentException. In the list overload, one
            // null element therefore stops the whole conversion.
            throw new IllegalArgumentException("Cannot transform a null value");
        }

        discoverTravelItem.setLikeCount(vloTravel.likeCount);

        // walkthrough 처리
        if (vloTravel.isWalkthrough()) {
            // Walkthrough travels show a fixed localized title, read through the application
            // context, in place of their own title.
            discoverTravelItem.setTitle(VLOUtility.getApplicationContext().getString(R.string.str_walkthrough)); // 워크쓰루 전용 string
        } else {
            discoverTravelItem.setTitle(Utility.removeOverLine(vloTravel.title, 2));
        }

        discoverTravelItem.setStartDate(vloTravel.startDate);
        discoverTravelItem.setEndDate(vloTravel.endDate);
        discoverTravelItem.setHasDate(vloTravel.hasDate);

        // image
        if (vloTravel.coverImage.serverId != null) {
            discoverTravelItem.setCoverImageURL(vloTravel.coverImage.serverUrl + "/" + vloTravel.coverImage.serverPath);
        }

        // User
        if (vloTravel.users != null) {
            // The last user in the list is the one shown on the card.
            VLOUser vloUser = vloTravel.users.get(vloTravel.users.size() - 1);
            discoverTravelItem.setUser(vloUser);

            if(vloUser.profileImage != null){
                // userImage
                if (vloUser.profileImage.serverId != null) {
                    discoverTravelItem.setUserImageURL(vloUser.profileImage.serverUrl + "/" + vloUser.profileImage.serverPath);
                }
            }

            // 마지막 유저의 DisplayName 이 없을 때 UserName 보여줌
            String userName = vloUser.displayName;
            // Falls back to the account name when displayName is null, empty or the same as
            // userName. For example, displayName "" and userName " trip " give "@trip".
            if (userName == null || userName.equals("") || userName.equals(vloUser.userName)) {
                userName = vloUser.userName;
                userName = "@"+userName.trim();
            }
            // Trimmed again so a display name with spaces around it is shown without them.
            discoverTravelItem.setUserName(userName.trim());
        }

        // Tag
        if (vloTravel.tags != null) {
            discoverTravelItem.setTagList(vloTravel.tags);
        } else {
            // An empty list keeps tagList non-null for later consumers.
            discoverTravelItem.setTagList(new ArrayList<String>());
        }

        return discoverTravelItem;

    }

    public List<DiscoverTravelItem> transform(List<VLOTravel> vloTravelList) {
        List<DiscoverTravelItem> discoverTravelItemList = new ArrayList<>();

        if (vloTravelList != null && !vloTravelList.isEmpty()) {
            for (VLOTravel vloTravel : vloTravelList) {
                DiscoverTravelItem discoverTravelItem = transform(vloTravel);
                discoverTravelItemList.add(discoverTravelItem);
            }
        }

        return discoverTravelItemList;
    }

}
