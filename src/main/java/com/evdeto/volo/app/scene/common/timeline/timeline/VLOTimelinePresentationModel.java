/*
 * Holds the state of a travel timeline screen and builds the ordered list of rows it shows. The
 * travel, users, logs and mode flags are set through setters, and then the add* methods append
 * header, body and footer items to timelineBaseItemList in whatever order they are called.
 * addTagItem and addLikeSumItem skip the append when an item of that type is already listed, while
 * addFooterItem does not check. The like handlers keep a log, its row, the travel total and the
 * footer sum in step. The Dummy* methods fill the same fields with fixed content, randomizing only
 * the sizes and times.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.DayItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.EmptyItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.FooterItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.HeaderCoverItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.InvitationItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.LikeSumItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.MapItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.PhotoDetailItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.PhotoLogItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.PhotoLogSubItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.ProfileItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.RouteItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.RouteSubItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.TagItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.TextItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.TimelineBaseItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.TitleItem;
import com.evdeto.volo.repository.data.extra.VLODate;
import com.evdeto.volo.repository.data.extra.VLOUtility;
import com.evdeto.volo.repository.data.model.VLOLog;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOTravelInvitation;
import com.evdeto.volo.repository.data.model.VLOUser;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.joda.time.DateTime;

/**
 * ParcelablePlease generates the VLOTimelinePresentationModelParcelablePlease helper that CREATOR
 * and writeToParcel call; Lombok supplies toString and an equals/hashCode that leaves out
 * BaseModel's state.
 */
@ParcelablePlease
@ToString
@EqualsAndHashCode(callSuper = false)
public class VLOTimelinePresentationModel extends BaseModel {

    /**
     * Rebuilds an instance from a Parcel by letting the generated helper fill a fresh object, so
     * the field read order always matches writeToParcel.
     */
    public static final Parcelable.Creator<VLOTimelinePresentationModel> CREATOR = new Parcelable.Creator<VLOTimelinePresentationModel>() {
        @Override
        public VLOTimelinePresentationModel createFromParcel(Parcel source) {
            // The no-argument constructor has to stay public because this creator needs it before
            // the helper sets any fields.
            VLOTimelinePresentationModel target = new VLOTimelinePresentationModel();
            VLOTimelinePresentationModelParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public VLOTimelinePresentationModel[] newArray(int size) {
            return new VLOTimelinePresentationModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        VLOTimelinePresentationModelParcelablePlease.writeToParcel(this, dest, flags);
    }

    @Getter @Setter
    public HeaderCoverItem timelineHeaderCoverItem;
    @Getter @Setter
    public ArrayList<TimelineBaseItem> timelineBaseItemList = new ArrayList<>();
    @Getter @Setter
    public TagItem timelineFooterTagItem;
    @Getter @Setter
    public LikeSumItem timelineFooterLikeSumItem;
    @Getter @Setter
    public EmptyItem timelineEmptyItem;
    @Getter @Setter
    public InvitationItem timelineInvitationItem;
    @Getter
    public List<PhotoDetailItem> photoDetailItemList = new ArrayList<>();
    @Getter @Setter
    public int selectedDetailPhotoPosition;

    @Setter @Getter
    public boolean isViewMode = false;
    /**
     * The setter is written out further down; while this is true, addProfileItem adds no rows.
     */
    @Getter
    public boolean isWalkThrough = false;
    @Getter @Setter
    public boolean isInvitation = false;
    @Getter @Setter
    public boolean isOrderChangeMode = false;
    @Getter @Setter
    public int selectedItemPosition;
    @Getter @Setter
    public boolean endOrderChangeModeWithIsChanged = false;
    @Getter @Setter
    public boolean isCalledNextCellForViewMode = false;

    @Getter
    public VLOUser user;
    @Getter
    public VLOTravel travel;
    @Getter @Setter
    public VLOUser currentUser;
    @Getter @Setter
    public VLOTravelInvitation travelInvitation;
    @Getter @Setter
    public ArrayList<VLOLog> logList;
    @Getter
    public ArrayList<VLOLog> viewModeLogList;

    @Getter
    public VLOLog addLog;
    @Getter
    public VLOLog editingLog;
    @Getter
    public VLOLog addToBelowPivotLog;
    @Getter
    public VLOLog previousLog;
    @Getter
    public boolean isChangeDate;
    @Getter
    public boolean isUserActionRemoveTimeline;
    @Getter
    public boolean isAddPhoto;

    public void setLogList(ArrayList<VLOLog> logList) {
        this.logList = logList;
    }

    public void setViewModeLogList(ArrayList<VLOLog> logList) {
        this.viewModeLogList = logList;
    }

    /**
     * Also reloads currentUser from local storage, so a setCurrentUser call made earlier is
     * overwritten; call setCurrentUser after setUser to keep a different value.
     */
    public void setUser(VLOUser user) {
        this.user = user;
        this.currentUser = VoloApplication.getVloLocalStorage().getCurrentUser();
    }

    public void setTravel(VLOTravel travel) {
        this.travel = travel;
    }

    public void setCurrentUser(VLOUser currentUser) {
        this.currentUser = currentUser;
    }

    public void setTravelInvitation(VLOTravelInvitation travelInvitation) {
        this.travelInvitation = travelInvitation;
    }

    public void setAddLog(VLOLog addLog) {
        this.addLog = addLog;
    }

    public void setEditingLog(VLOLog editingLog) {
        this.editingLog = editingLog;
    }

    public void setAddToBelowPivotLog(VLOLog addToBelowPivotLog) {
        this.addToBelowPivotLog = addToBelowPivotLog;
    }

    public void setPreviousLog(VLOLog previousLog) {
        this.previousLog = previousLog;
    }

    public void setChangeDate(boolean changeDate) {
        isChangeDate = changeDate;
    }

    public void setUserActionRemoveTimeline(boolean userActionRemoveTimeline) {
        isUserActionRemoveTimeline = userActionRemoveTimeline;
    }

    public void setAddPhoto(boolean addPhoto) {
        isAddPhoto = addPhoto;
    }

    public VLOTimelinePresentationModel () {

    }

    public void setWalkThrough(boolean walkThrough) {
        isWalkThrough = walkThrough;
    }

    /**
     * A new EmptyItem is always stored in the field, but it is listed only when currentUser is
     * set; travel must already be set, because its tags and likeCount are read here.
     */
    public void addEmptyItem() {
        timelineEmptyItem = new EmptyItem();
        if(currentUser != null) {

            String usersName = currentUser.displayName;

            // Falls back to "@" plus the trimmed userName when displayName is null, empty or the
            // same as userName. For example, displayName "" with userName " kim " gives "@kim",
            // while displayName "Kim " gives "Kim" after the final trim.
            if (usersName == null || TextUtils.isEmpty(usersName) || usersName.equals(currentUser.userName)) {
                usersName = currentUser.userName;
                usersName = "@" + usersName.trim();
            }
            usersName = usersName.trim();

            timelineEmptyItem.setEmptyUserName(usersName);
            timelineEmptyItem.setTagList(travel.tags);
            timelineEmptyItem.setLikeCount(travel.likeCount);
            timelineBaseItemList.add(timelineEmptyItem);
        }
    }

    public void addTagItem() {
        // A new TagItem replaces the field on every call, but its tag list is set only when the
        // travel has at least one tag.
        timelineFooterTagItem = new TagItem();
        if(travel.tags != null && travel.tags.size() > 0) {

            if(travel.tags != null) {
                // Removes empty strings from travel.tags itself, so the travel's own list is
                // changed, not only this item's copy.
                travel.tags.removeAll(Collections.singleton(""));
            }

            timelineFooterTagItem.setTagList(travel.tags);
        }

        // Scans by item type rather than by reference, so when a tag row is already listed, the
        // new item stays only in the field and the row in the list is the older object.
        boolean isExist = false;
        for (TimelineBaseItem item : timelineBaseItemList) {
            if (item.getItemType() == TimelineBaseItem.ItemType.TAG_ITEM) {
                isExist = true;
                break;
            }
        }

        if (isExist == false) {
            timelineBaseItemList.add(timelineFooterTagItem);
        }
    }

    public void addLikeSumItem() {
        // Seeds the footer sum from the travel's likeCount. The field is replaced even when a
        // LIKE_SUM_ITEM row already exists and the new one is not appended.
        timelineFooterLikeSumItem = new LikeSumItem();
        timelineFooterLikeSumItem.setLikeSumCount(travel.likeCount);

        boolean isExist = false;
        for (TimelineBaseItem item : timelineBaseItemList) {
            if (item.getItemType() == TimelineBaseItem.ItemType.LIKE_SUM_ITEM) {
                isExist = true;
                break;
            }
        }

        if (isExist == false) {
            timelineBaseItemList.add(timelineFooterLikeSumItem);
        }
    }

    public void addProfileItem() {
        // Profile rows appear only in view mode, outside the walk-through, and when the travel has
        // a user list; otherwise nothing is added.
        if(isViewMode == true && isWalkThrough == false && travel.users != null) {
            for (int i = 0; i < travel.users.size(); i++) {
                ProfileItem profileItem = new ProfileItem();
                VLOUser user = travel.users.get(i);

                // Flags mark the ends of the run so the first and last cards can be drawn apart.
                // With a single user, both flags are set on the same item.
                if (i == 0) {
                    profileItem.setProfileItemFirst(true);
                }

                if (i == travel.users.size() - 1) {
                    profileItem.setProfileItemLast(true);
                }

                // An avatar URL is built as serverUrl + "/" + serverPath only when the image has a
                // serverId; otherwise the URL is left unset.
                if(user.profileImage != null && user.profileImage.serverId != null) {
                    profileItem.setUserImageUrl(user.profileImage.serverUrl + "/" + user.profileImage.serverPath);
                }

                String usersName = user.displayName;

                if (usersName == null || TextUtils.isEmpty(usersName) || usersName.equals(user.userName)) {
                    usersName = user.userName;
                    usersName = "@" + usersName.trim();
                }
                usersName = usersName.trim();

                profileItem.setUserName(usersName);
                // The profile address is the userName followed by "." and the site host from
                // VLOUtility, and setUserPostion records the index within travel.users.
                profileItem.setUserUrl(user.userName + "." + VLOUtility.voloWebsiteURL());
                profileItem.setDescription(user.userDescription);
                profileItem.setUserPostion(i);

                timelineBaseItemList.add(profileItem);
            }
        }
    }

    /**
     * Has no duplicate check, so each call appends another footer row.
     */
    public void addFooterItem() {
        FooterItem footerItem = new FooterItem();
        timelineBaseItemList.add(footerItem);
    }

    /**
     * The row at this position must be a PhotoLogItem; any other item type makes the cast throw
     * ClassCastException.
     */
    public void setPhotoDetailItemList(int timelineBaseItemPosition) {
        TimelineBaseItem timelineBaseItem = timelineBaseItemList.get(timelineBaseItemPosition);

        ArrayList<PhotoLogSubItem> photoLogSubItemList = ((PhotoLogItem) timelineBaseItem).getPhotoLogSubItemList();

        // Clears the shared list first so that it holds exactly one detail entry per sub-item of
        // the chosen row, in the same order.
        photoDetailItemList.clear();
        for (int i = 0; i < photoLogSubItemList.size(); i++) {
            PhotoDetailItem photoDetailItem = new PhotoDetailItem();
            photoDetailItem.setImageFileName(photoLogSubItemList.get(i).getImageFileName());
            photoDetailItem.setLocalPath(photoLogSubItemList.get(i).isLocalPath());

            VLOUser user = photoLogSubItemList.get(i).getUser();
            photoDetailItem.setUser(user);

            // A sub-item with no user keeps the user reference as null and leaves the name and
            // icon unset.
            if(user != null) {
                String usersName = user.displayName;

                if (usersName == null || TextUtils.isEmpty(usersName) || usersName.equals(user.userName)) {
                    usersName = photoLogSubItemList.get(i).getUser().userName;
                    usersName = "@" + usersName.trim();
                }
                usersName = usersName.trim();

                if(user.profileImage != null && user.profileImage.serverId != null) {
                    photoDetailItem.setImageUserIconFileName(user.profileImage.serverUrl + "/" + user.profileImage.serverPath);
                }
                photoDetailItem.setUserName(usersName);
            }

            photoDetailItemList.add(photoDetailItem);
        }
    }

    /* 좋아요 */
    public void setLikeToCell(TimelineBaseItem timelineBaseItem) {
        // Increments the log's own count and mirrors it onto the row. addLikeSumItem must have run
        // first, because the footer sum item is updated at the end.
        VLOLog log = timelineBaseItem.getLog();

        log.likeCount += 1;
        log.isLiked = true;

        timelineBaseItem.setLike(log.isLiked);
        timelineBaseItem.setLikeCount(log.likeCount);

        // The travel total rises by one at the same time as the log, so the footer sum stays equal
        // to travel.likeCount.
        getTravel().likeCount += 1;
        timelineFooterLikeSumItem.setLikeSumCount(getTravel().likeCount);
    }

    /**
     * Mirror of setLikeToCell: it lowers the log count, the row count and the travel total by one
     * each and clears isLiked. It also needs the footer item from addLikeSumItem.
     */
    public void setDisLikeToCell(TimelineBaseItem timelineBaseItem) {
        VLOLog log = timelineBaseItem.getLog();

        log.likeCount -= 1;
        log.isLiked = false;

        timelineBaseItem.setLike(log.isLiked);
        timelineBaseItem.setLikeCount(log.likeCount);

        getTravel().likeCount -= 1;
        timelineFooterLikeSumItem.setLikeSumCount(getTravel().likeCount);
    }

    /**
     * 초대장
     */
    public List<TimelineBaseItem> addDummyInvitationItem() {
        // Appends a new invitation row with fixed inviter text and returns the same list object
        // that the field holds, not a copy.
        timelineInvitationItem = new InvitationItem();
        timelineInvitationItem.setInviterName("Sample Inviter");
        timelineInvitationItem.setInviterUrl("sample-inviter.example");
        timelineBaseItemList.add(timelineInvitationItem);

        return timelineBaseItemList;
    }

    /**
     * 빈셀
     */
    public EmptyItem DummyEmptyItem() {
        // Replaces timelineEmptyItem but does not add it to timelineBaseItemList; the caller
        // decides where it goes.
        timelineEmptyItem = new EmptyItem();
        timelineEmptyItem.setEmptyUserName("DummyName");
        return timelineEmptyItem;
    }

    /**
     * 커버
     */

    public HeaderCoverItem DummyHeaderCoverItem() {
        // Replaces the header field with a cover whose user list is empty and whose title and
        // image URL are fixed.
        timelineHeaderCoverItem = new HeaderCoverItem();
        timelineHeaderCoverItem.setCoverTitle("CoverTitle");
        timelineHeaderCoverItem.setCoverImgUrl("https://images.example/cover/default_coverimg_03.jpg");

        DateTime nowLocal = VLODate.getDateTimeNow();
        // Start and end are midnight on the 1st and the 10th of the current month in VLODate's
        // time zone. For example, "now" in March gives March 1 to March 10.
        DateTime startDateLocal = new DateTime(nowLocal.getYear(), nowLocal.getMonthOfYear(), 1, 0, 0, 0, VLODate.getTimeZone());
        timelineHeaderCoverItem.setStartDate(startDateLocal);

        DateTime endDateLocal = new DateTime(nowLocal.getYear(), nowLocal.getMonthOfYear(), 10, 0, 0, 0, VLODate.getTimeZone());
        timelineHeaderCoverItem.setEndDate(endDateLocal);

        ArrayList<HeaderCoverItem.User> userList = new ArrayList<>();

        timelineHeaderCoverItem.setUserList(userList);

        return timelineHeaderCoverItem;
    }


    /**
     * 아이템 Cell
     */
    public List<TimelineBaseItem> DummyTimelineBaseItemList() {
        // Clears the list first, so earlier rows are dropped, then adds a title, a photo log, a
        // text and a second title. Only the second title is in write-together mode.
        timelineBaseItemList.clear();

        TimelineBaseItem timelineTitle = DummyTitleItem();
        DummyBaseItem(timelineTitle, false, new DateTime(), true, 8);
        timelineBaseItemList.add(timelineTitle);

        TimelineBaseItem timelinePhoto = DummyPhotoLogItem();
        DummyBaseItem(timelinePhoto, false, new DateTime(), false, 4394);
        timelineBaseItemList.add(timelinePhoto);

        TimelineBaseItem timelineText = DummyTextItem();
        DummyBaseItem(timelineText, false, new DateTime(), false, 1356);
        timelineBaseItemList.add(timelineText);

        TimelineBaseItem timelineTitle1 = DummyTitleItem();
        DummyBaseItem(timelineTitle1, true, new DateTime(), true, 28);
        timelineBaseItemList.add(timelineTitle1);

        return timelineBaseItemList;
    }

    /**
     * Tag Item Dummy
     */
    public TagItem DummyTagItem() {
        // Builds twelve tags, numbered 0 through 11, and stores the TagItem in the footer field
        // without listing it.
        timelineFooterTagItem = new TagItem();
        ArrayList<String> tagList = new ArrayList<>();

        for (int i = 0; i < 12; i++) {
            tagList.add("# Tag : " + i);
        }

        timelineFooterTagItem.setTagList(tagList);
        return timelineFooterTagItem;
    }

    /**
     * 좋아요 Count Item Dummy
     */
    public LikeSumItem DummyLikeSumItem () {
        // Sums getLikeCount over every row in the list at call time. Right after
        // DummyTimelineBaseItemList, that is 8 + 4394 + 1356 + 28 = 5786.
        timelineFooterLikeSumItem = new LikeSumItem();
        int likeSumCount = 0;
        for (int i = 0; i < timelineBaseItemList.size(); i++) {
            likeSumCount += timelineBaseItemList.get(i).getLikeCount();
        }
        timelineFooterLikeSumItem.setLikeSumCount(likeSumCount);
        return timelineFooterLikeSumItem;
    }

    /**
     * Footer Item Dummy
     */
    public FooterItem DummyFooterItem () {
        // Returns a new footer without storing or listing it, unlike addFooterItem.
        FooterItem footerItem = new FooterItem();

        return footerItem;
    }

    /**
     * Photo Item Dummy
     */
    public List<PhotoDetailItem> DummyPhotoDetailItemList () {
        // Assigns a new two-entry list to the field instead of clearing the old one, so any
        // reference taken earlier through getPhotoDetailItemList keeps the old contents.
        photoDetailItemList = new ArrayList<>();

        PhotoDetailItem photoDetailItem1 = new PhotoDetailItem();
        photoDetailItem1.setImageUserIconFileName("https://images.example/user/icon_01.jpg");
        photoDetailItem1.setUserName("ABC");
        photoDetailItem1.setImageFileName("3a50371fb224177a6a095917559e0a9fa91e51d9.jpg");
        photoDetailItemList.add(photoDetailItem1);

        PhotoDetailItem photoDetailItem2 = new PhotoDetailItem();
        photoDetailItem2.setImageUserIconFileName("https://images.example/user/icon_02.jpg");
        photoDetailItem2.setUserName("한글아이디");
        photoDetailItem2.setImageFileName("7dde2557c1059ccc3b4c3e5bdeb0500447baec8b.jpg");
        photoDetailItemList.add(photoDetailItem2);

        return photoDetailItemList;
    }

    /**
     * Stamps the shared row fields on an item that has already been built.
     */
    private void DummyBaseItem(TimelineBaseItem timelineBaseItem, boolean togatherMode, DateTime selected, boolean like, int likeCount) {
        timelineBaseItem.setWriteTogetherMode(togatherMode);
        // Keeps the date of selected and picks an hour from 0 to 23 and a minute from 0 to 59;
        // seconds and milliseconds are zeroed.
        timelineBaseItem.setDisplayTime(selected.withTime((int) ((Math.random() * 24)), (int) ((Math.random() * 60)), 0, 0));
        timelineBaseItem.setLike(like);
        timelineBaseItem.setLikeCount(likeCount);
    }

    /**
     * Gives a day row set to day withDayofMonth + 1 of the current month. For example, 0 gives the
     * 1st and 9 gives the 10th, and a result past the month's last day makes Joda throw.
     */
    private DayItem DummyDayItem(int withDayofMonth) {
        DayItem timelineDayItem = new DayItem();

        DateTime nowLocal = VLODate.getDateTimeNow();
        // startDateLocal is built the same way but never used; only the end value feeds the
        // selected date.
        DateTime startDateLocal = new DateTime(nowLocal.getYear(), nowLocal.getMonthOfYear(), nowLocal.getDayOfMonth(), 0, 0, 0, VLODate.getTimeZone());
        DateTime endDateLocal = new DateTime(nowLocal.getYear(), nowLocal.getMonthOfYear(), nowLocal.getDayOfMonth(), 0, 0, 0, VLODate.getTimeZone());
        timelineDayItem.setSelectedDate(endDateLocal.withDayOfMonth(withDayofMonth + 1));

        return timelineDayItem;
    }

    /**
     * Builds a text row with a fixed note and sticker name; the display time and like fields come
     * later from DummyBaseItem.
     */
    private TextItem DummyTextItem() {
        TextItem textItem = new TextItem();
        textItem.setNote("Note Note Note Note Note Note Note Note Note Note TEXT TEST TEXT TEXT TEST TEXT TEXT TEST TEXT 한글 한글 한글 TEST TEXT 한글 한글 한글");
        textItem.setStickerImageName("gy_dinner");
        return textItem;
    }

    /**
     * Math.random() is in [0, 1), so randomSize is an integer from 1 to 10 and the route always
     * has at least one stop.
     */
    private RouteItem DummyRouteItem() {
        RouteItem routeItem = new RouteItem();
        ArrayList<RouteSubItem> routeSubItemList = new ArrayList<>();

        int randomSize = (int) (((Math.random() * 10)) + 1);

        for (int i = 0; i < randomSize; i++) {
            routeSubItemList.add(DummyRouteSubItem(i));
        }

        routeItem.setRouteSubItemList(routeSubItemList);
        return routeItem;
    }

    /**
     * Builds a title row with fixed quote and hyphen lines; DummyTimelineBaseItemList uses it
     * twice.
     */
    private TitleItem DummyTitleItem() {
        TitleItem titleItem = new TitleItem();
        titleItem.setQoute("TEXT TEST TEXT TEXT TEST TEXT TEXT TEST TEXT 한글 한글 한글");
        titleItem.setHyphen("- Hyphen Test Test Test Test 한글 한글 한글");
        return titleItem;
    }

    private PhotoLogItem DummyPhotoLogItem() {
        PhotoLogItem photoLogItem = new PhotoLogItem();
        photoLogItem.setCaption("photoLog Caption : test text text text text text test text text text text text : ");
        ArrayList<PhotoLogSubItem> photoLogSubItemList = new ArrayList<>();
        // Same 1 to 10 range as in DummyRouteItem, so a photo log always has at least one photo.
        int randomSize = (int) (((Math.random() * 10)) + 1);

        for (int i = 0; i < randomSize; i++) {
            // Each sub-item gets its own RectF from (100,100) to (200,200), so changing one item's
            // rect does not affect the others.
            RectF rectPosition = new RectF();
            rectPosition.set(100, 100, 200, 200);
            File imageFile = VLOUtility.readFile("photo", "887d510c5c5a3ece4b44971bb82ad0e8835d8cdd.jpg");
            // Cycles through three files by index: 0, 3 and 6 keep the first file, 1, 4 and 7 use
            // the second, and 2, 5 and 8 use the third.
            if (i % 3 == 1) {
                imageFile = VLOUtility.readFile("photo", "3a50371fb224177a6a095917559e0a9fa91e51d9.jpg");
            } else if (i % 3 == 2) {
                imageFile = VLOUtility.readFile("photo", "98aa186abadc8ee602162a1942ce8fa5f35583e1.jpg");
            }
            // The full path of the File is stored as the image file name, so readFile must return
            // a non-null File.
            photoLogSubItemList.add(DummyPhotoLogSubItem(imageFile.getPath(), rectPosition));
        }
        photoLogItem.setPhotoLogSubItemList(photoLogSubItemList);

        return photoLogItem;
    }

    /**
     * Moves the point by 0.01 degrees per unit of ramdom in both latitude and longitude. For
     * example, ramdom 3 gives 37.548197 and 127.064860.
     */
    private MapItem DummyMapItem(int ramdom) {
        MapItem timelineMapItem = new MapItem();
        timelineMapItem.setCaption("Caption : test text text text text text test text text text text text : " + ramdom);
        timelineMapItem.setPlaceName("Location : " + ramdom);
        timelineMapItem.setLatitude(37.518197 + ramdom * 0.01);
        timelineMapItem.setLongitude(127.034860 + ramdom * 0.01);

        return timelineMapItem;
    }

    /**
     * The rect is stored by reference, so the caller must not reuse it for another sub-item.
     */
    private PhotoLogSubItem DummyPhotoLogSubItem(String imageFileName, RectF rectPosition) {
        PhotoLogSubItem photoLogSubItem = new PhotoLogSubItem();
        photoLogSubItem.setImageFileName(imageFileName);
        photoLogSubItem.setPhotoInfoRect(rectPosition);

        return photoLogSubItem;
    }

    /**
     * The date keeps today's date, seconds and milliseconds, and takes a random hour from 0 to 23
     * and a random minute from 0 to 59.
     */
    private RouteSubItem DummyRouteSubItem(int ramdom) {
        RouteSubItem routeSubItem = new RouteSubItem();
        routeSubItem.setLocation("Start 한글 TEXT TEXT q " + ramdom);

        DateTime dateTime = new DateTime();
        dateTime = dateTime.withHourOfDay((int) ((Math.random() * 24)));
        dateTime = dateTime.withMinuteOfHour((int) ((Math.random() * 60)));

        routeSubItem.setDate(dateTime);

        // ramdom % 3 picks the country code and transport; a negative ramdom gives a negative
        // remainder and leaves both unset, although DummyRouteItem only passes 0 and up.
        if (ramdom % 3 == 0) {
            routeSubItem.setContryCode("aU");
            routeSubItem.setTransportation(RouteSubItem.transportationType.SHIP);
        } else if (ramdom % 3 == 1) {
            routeSubItem.setContryCode("CV");
            routeSubItem.setTransportation(RouteSubItem.transportationType.FOOT);
        } else if (ramdom % 3 == 2) {
            routeSubItem.setContryCode("DO");
            routeSubItem.setTransportation(RouteSubItem.transportationType.MOTORCYCLE);
        }

        return routeSubItem;
    }
}
