/*
 * Converts travel log entries into timeline view items. Each log is dispatched on its type to
 * build a day, map, text, title, route or photo item. Every non-day item also gets display time,
 * like state and count, a group flag when the travel has more than one user, and a my-cell flag
 * when the current user wrote the log. The list overload runs the single-log transform over each
 * entry in order, and every resulting item keeps its source log and timeline id.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.item.mapper;

import com.orhanobut.logger.Logger;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.DayItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.MapItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.PhotoLogItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.PhotoLogSubItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.RouteItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.RouteSubItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.TextItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.TimelineBaseItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.TitleItem;
import com.evdeto.volo.repository.data.model.VLODayLog;
import com.evdeto.volo.repository.data.model.VLOLog;
import com.evdeto.volo.repository.data.model.VLOMapLog;
import com.evdeto.volo.repository.data.model.VLOPhoto;
import com.evdeto.volo.repository.data.model.VLOPhotoLog;
import com.evdeto.volo.repository.data.model.VLORouteLog;
import com.evdeto.volo.repository.data.model.VLORouteNode;
import com.evdeto.volo.repository.data.model.VLOTextLog;
import com.evdeto.volo.repository.data.model.VLOTitleLog;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOUser;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTimeZone;

public class TimelineBaseItemMapper {

	/**
	 * vloTravel must be non-null for every handled type, since hasDate is read from it.
	 * currentUser may be null, which only leaves the my-cell flag off.
	 */
	public TimelineBaseItem transform(VLOLog vloLog, VLOTravel vloTravel, VLOUser currentUser) {

		if(vloLog == null) {
			throw new IllegalArgumentException("Cannot transform a null value");
		}

		// This stays null if vloLog.type matches none of the six branches; the timelineId
		// assignment at the end then throws NullPointerException.
		TimelineBaseItem timelineBaseItem = null;

		if(vloLog.type == VLOLog.VLOLogType.VLOLogTypeDay) {
			VLODayLog vloDayLog = (VLODayLog) vloLog;
			DayItem dayItem = new DayItem();

			// The day number is stored as text, so day 3 becomes "3".
			dayItem.setDDay(String.valueOf(vloDayLog.day));

			// offsetFromGMT is scaled by 1000 into milliseconds, so 32400 becomes 32,400,000 ms, a
			// +09:00 zone; the date is shown in that zone, not the device zone.
			dayItem.setSelectedDate(vloDayLog.date.withZone(DateTimeZone.forOffsetMillis(vloDayLog.timezone.offsetFromGMT * 1000)));

			timelineBaseItem = dayItem;

			// Day items set only hasDate, so display time, likes, group and my-cell flags keep
			// whatever defaults DayItem has.
			timelineBaseItem.setHasDate(vloTravel.hasDate);

		}else if (vloLog.type == VLOLog.VLOLogType.VLOLogTypeMap) {

			VLOMapLog vloMapLog = (VLOMapLog) vloLog;
			MapItem mapItem = new MapItem();

			mapItem.setCaption(vloMapLog.caption);

			// place and its coordinates are dereferenced directly, so map logs must carry both.
			mapItem.setPlaceName(vloMapLog.place.name);
			mapItem.setLatitude(vloMapLog.place.coordinates.latitude);
			mapItem.setLongitude(vloMapLog.place.coordinates.longitude);
			mapItem.setZoomLevel(vloMapLog.zoom);

			timelineBaseItem = mapItem;

			timelineBaseItem.setDisplayTime(vloMapLog.displayTime);
			timelineBaseItem.setLike(vloMapLog.isLiked);
			timelineBaseItem.setLikeCount(vloMapLog.likeCount);

			timelineBaseItem.setHasDate(vloTravel.hasDate);

			// The group flag is set only for two or more users; a null or single-user list leaves
			// it untouched.
			if(vloTravel.users != null && vloTravel.users.size() > 1) {
				timelineBaseItem.setGroup(true);
			}

			if(currentUser != null &&vloLog.user != null) {
				// equals is called on currentUser.userId, so that id must be non-null once both
				// users are present.
				if (currentUser.userId.equals(vloLog.user.userId)) {
					timelineBaseItem.setMyCell(true);
				}
			}

		} else if (vloLog.type == VLOLog.VLOLogType.VLOLogTypeText) {

			VLOTextLog vloTextLog = (VLOTextLog) vloLog;
			TextItem textItem = new TextItem();

			textItem.setNote(vloTextLog.text);

			// The sticker object supplies name and URL only when stickerName is null. A non-null
			// stickerName is kept as is, with no URL set.
			if(vloTextLog.sticker != null && vloTextLog.stickerName == null) {
				textItem.setStickerImageName(vloTextLog.sticker.stickerName);
				textItem.setStickerUrl(vloTextLog.sticker.stickerURL);
			} else {
				textItem.setStickerImageName(vloTextLog.stickerName);
			}

			timelineBaseItem = textItem;

			timelineBaseItem.setDisplayTime(vloTextLog.displayTime);
			timelineBaseItem.setLike(vloTextLog.isLiked);
			timelineBaseItem.setLikeCount(vloTextLog.likeCount);

			timelineBaseItem.setHasDate(vloTravel.hasDate);

			if(vloTravel.users != null && vloTravel.users.size() > 1) {
				timelineBaseItem.setGroup(true);
			}

			if(currentUser != null &&vloLog.user != null) {
				if(currentUser.userId.equals(vloLog.user.userId)) {
					timelineBaseItem.setMyCell(true);
				}
			}

		} else if(vloLog.type == VLOLog.VLOLogType.VLOLogTypeTitle) {

			VLOTitleLog vloTitleLog = (VLOTitleLog) vloLog;

			TitleItem titleItem = new TitleItem();

			titleItem.setQoute(vloTitleLog.text);

			timelineBaseItem = titleItem;

			timelineBaseItem.setDisplayTime(vloTitleLog.displayTime);
			timelineBaseItem.setLike(vloTitleLog.isLiked);
			timelineBaseItem.setLikeCount(vloTitleLog.likeCount);

			timelineBaseItem.setHasDate(vloTravel.hasDate);

			if(vloTravel.users != null && vloTravel.users.size() > 1) {
				timelineBaseItem.setGroup(true);
			}

			if(currentUser != null &&vloLog.user != null) {
				if(currentUser.userId.equals(vloLog.user.userId)) {
					timelineBaseItem.setMyCell(true);
				}
			}

		} else if (vloLog.type == VLOLog.VLOLogType.VLOLogTypeRoute) {
			VLORouteLog vloRouteLog = (VLORouteLog) vloLog;

			RouteItem routeItem = new RouteItem();

			ArrayList<RouteSubItem> routeSubItemList = new ArrayList<>();

			// Nodes keep their order. Each node needs a non-null place, while country and
			// transport type are optional.
			for(int i = 0; i < vloRouteLog.nodes.size(); i++) {
				RouteSubItem routeSubItem = new RouteSubItem();

				VLORouteNode vloRouteNode = vloRouteLog.nodes.get(i);

				routeSubItem.setLocation(vloRouteNode.place.name);
				routeSubItem.setDate(vloRouteNode.displayTime);

				if(vloRouteNode.place.country != null) {
					routeSubItem.setContryCode(vloRouteNode.place.country.isoCountryCode);
				}

				if(vloRouteNode.transportType != null) {
					// The mapping is by ordinal, so both enums must list their constants in the
					// same order. An ordinal past the end of transportationType throws
					// ArrayIndexOutOfBoundsException.
					routeSubItem.setTransportation(RouteSubItem.transportationType.values()[vloRouteNode.transportType.ordinal()]);
				}

				routeSubItemList.add(routeSubItem);
			}

			routeItem.setRouteSubItemList(routeSubItemList);

			timelineBaseItem = routeItem;

			timelineBaseItem.setDisplayTime(vloRouteLog.displayTime);
			timelineBaseItem.setLike(vloRouteLog.isLiked);
			timelineBaseItem.setLikeCount(vloRouteLog.likeCount);

			timelineBaseItem.setHasDate(vloTravel.hasDate);

			if(vloTravel.users != null && vloTravel.users.size() > 1) {
				timelineBaseItem.setGroup(true);
			}

			if(currentUser != null &&vloLog.user != null) {
				if(currentUser.userId.equals(vloLog.user.userId)) {
					timelineBaseItem.setMyCell(true);
				}
			}
		} else if (vloLog.type == VLOLog.VLOLogType.VLOLogTypePhoto) {
			VLOPhotoLog vloPhotoLog = (VLOPhotoLog) vloLog;

			PhotoLogItem photoLogItem = new PhotoLogItem();
			photoLogItem.setCount(vloPhotoLog.count);
			photoLogItem.setCaption(vloPhotoLog.text);

			List<PhotoLogSubItem> photoLogSubItemList = new ArrayList<>();
			for(VLOPhoto vloPhoto : vloPhotoLog.photos) {
				PhotoLogSubItem photoLogSubItem = new PhotoLogSubItem();
				// A non-empty local image name takes precedence and is flagged local. A non-empty
				// server id gives serverUrl + "/" + serverPath flagged remote.
				if(vloPhoto.imageName != null && !vloPhoto.imageName.equals("")) {
					photoLogSubItem.setImageFileName(vloPhoto.imageName);
					photoLogSubItem.setLocalPath(true);
				} else if (vloPhoto.serverId != null && !vloPhoto.serverId.equals("")) {
					photoLogSubItem.setImageFileName(vloPhoto.serverUrl + "/" + vloPhoto.serverPath);
					photoLogSubItem.setLocalPath(false);
				}

				// When neither the image name nor the server id is usable, the sub item still gets
				// its user and crop rect and is added without a file name.
				photoLogSubItem.setUser(vloPhoto.user);
				photoLogSubItem.setPhotoInfoRect(vloPhoto.cropRect);

				photoLogSubItemList.add(photoLogSubItem);
			}

			// The raw cast succeeds because the list was created as an ArrayList.
			photoLogItem.setPhotoLogSubItemList((ArrayList) photoLogSubItemList);
			// The original photo list is passed alongside the sub items, which were built from it
			// in the same order.
			photoLogItem.setPhotoList(vloPhotoLog.photos);

			timelineBaseItem = photoLogItem;

			timelineBaseItem.setDisplayTime(vloPhotoLog.displayTime);
			timelineBaseItem.setLike(vloPhotoLog.isLiked);
			timelineBaseItem.setLikeCount(vloPhotoLog.likeCount);

			timelineBaseItem.setHasDate(vloTravel.hasDate);

			if(vloTravel.users != null && vloTravel.users.size() > 1) {
				timelineBaseItem.setGroup(true);
			}

			if(currentUser != null &&vloLog.user != null) {
				if(currentUser.userId.equals(vloLog.user.userId)) {
					timelineBaseItem.setMyCell(true);
				}
			}
		}

		// Timeline Base item Set
		timelineBaseItem.timelineId = vloLog.timelineId;
		// Keeping the source log lets callers reach the full model behind each view item.
		timelineBaseItem.log = vloLog;

		return timelineBaseItem;
	}

	/**
	 * A null or empty input returns an empty list. Otherwise the output matches the input
	 * one-to-one in order.
	 */
	public List<TimelineBaseItem> transform(List<VLOLog> vloLogList, VLOTravel vloTravel, VLOUser currentUser) {

		Logger.i("TimelineBaseItemMapper : transform");

		List<TimelineBaseItem> timelineBaseItemList = new ArrayList<>();

		if(vloLogList != null && !vloLogList.isEmpty()){
			for(VLOLog vloLog : vloLogList) {
				// A null element reaches the single-log transform and throws
				// IllegalArgumentException, aborting the whole list.
				timelineBaseItemList.add(transform(vloLog, vloTravel, currentUser));
			}
		}

		return timelineBaseItemList;
	}
}
