/*
 * Maps travel data, either remote TravelEntity records or VLOTravel models, into TravelItem rows
 * for the travel list. The list overloads apply the VLOTravel transform to each element in order,
 * and transformWithSection also puts a section header row first. Each single-item transform throws
 * IllegalArgumentException on null input.
 */
package com.evdeto.volo.app.scene.main.user_home.travel_list.item.mapper;

import com.evdeto.volo.app.scene.main.user_home.travel_list.item.TravelBaseItem;
import com.evdeto.volo.app.scene.main.user_home.travel_list.item.TravelItem;
import com.evdeto.volo.component.utility.Utility;
import com.evdeto.volo.repository.data.extra.VLOLogger;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.remote.entity.TravelEntity;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class TravelItemMapper {


    public TravelBaseItem transform(TravelEntity data) {

        // The log call comes before the null check, so a null entity is logged before the
        // exception is thrown.
        VLOLogger.d("hatti.model", "travel entity : " + data);

        if (data == null) {
            throw new IllegalArgumentException("Cannot transform a null value");
        }


        TravelItem item = new TravelItem();
        // id, startDate and endDate arrive as strings, and a non-numeric value makes parseInt or
        // parseLong throw NumberFormatException. DateTime reads the dates as epoch milliseconds.
        item.id =  Integer.parseInt(data.id);
        item.title = Utility.removeOverLine(data.title, 2);
        item.startDate = new DateTime(Long.parseLong(data.startDate));
        item.endDate = new DateTime(Long.parseLong(data.endDate));
        // Cover image and traveler count are not read from the entity; they are fixed to empty and
        // zero.
        item.coverImgUrl = "";
        item.travelerCount = 0;
        // Any tid containing "walkthrough", such as "x-walkthrough-1", marks the travel as a
        // walkthrough.
        item.isWalkThrough = data.tid.contains("walkthrough");
        if (data.privacy != null)
            item.privacy = data.privacy.type;
        item.likeCount = data.like;
        return item;
    }


    public TravelItem transform(VLOTravel vloTravel) {

        if (vloTravel == null) {
            throw new IllegalArgumentException("Cannot transform a null value");
        }

        TravelItem travelItem = new TravelItem();

        travelItem.setLikeCount(vloTravel.likeCount);
        travelItem.setTitle(vloTravel.title);
        travelItem.setStartDate(vloTravel.startDate);
        travelItem.setEndDate(vloTravel.endDate);
        travelItem.setWalkThrough(vloTravel.travelId.contains("walkthrough"));
        travelItem.setHasDate(vloTravel.hasDate);
        // Without a users list, the count keeps the item's default value.
        if (vloTravel.users != null) {
            travelItem.setUsersCount(vloTravel.users.size());
        }
        // A cover image with no imageName points at the server copy, serverUrl + "/" + serverPath.
        // Otherwise imageName is used as it is, and with no cover image the URL stays unset.
        if (vloTravel.coverImage != null && vloTravel.coverImage.imageName == null) {
            travelItem.setCoverImgUrl(vloTravel.coverImage.serverUrl+"/"+vloTravel.coverImage.serverPath);
        } else if (vloTravel.coverImage != null) {
            travelItem.setCoverImgUrl(vloTravel.coverImage.imageName);
        }
        if (vloTravel.privacyType != null) {
            travelItem.setPrivacy(vloTravel.privacyType.getType());
        }
        travelItem.setCountries(vloTravel.nations);

        return travelItem;
    }

    public List<TravelItem> transform(List<VLOTravel> vloTravelList) {
        List<TravelItem> travelItemList;

        if (vloTravelList != null && !vloTravelList.isEmpty()) {
            travelItemList = new ArrayList<>();
            for (VLOTravel vloTravel : vloTravelList) {
                travelItemList.add(transform(vloTravel));
            }
        } else {
            travelItemList = new ArrayList<>(0);
        }

        return travelItemList;
    }

    public List<TravelItem> transformWithSection(String sectionTitle, List<VLOTravel> vloTravelList) {

        // Unlike transform(List), this always returns at least one item: a null or empty travel
        // list still yields the header alone, size 1.
        List<TravelItem> travelItemList = new ArrayList<>();

        if (vloTravelList != null && !vloTravelList.isEmpty()) {
            travelItemList = new ArrayList<>();
            for (VLOTravel vloTravel : vloTravelList) {
                travelItemList.add(transform(vloTravel));
            }
        }

        // section header item placed at the top of the list
        TravelItem header = new TravelItem();
        // The header is a TravelItem with viewType 0 and only a title set.
        header.viewType = 0;
        header.title = sectionTitle;
        travelItemList.add(0, header);

        return travelItemList;
    }
}
