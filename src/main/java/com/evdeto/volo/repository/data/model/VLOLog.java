/*
 * Base model for one entry on a travel's timeline, with a factory that turns a server timeline
 * cell into the matching log subclass. logWithResponseObject first reads the cell's ids, time,
 * place and timezone. It then branches on the cell's type string to build a photo, text, map,
 * title or route log, and finally copies the shared fields onto whichever object it built. Authors
 * are looked up in the travel's user list through userWithId, so the travel passed in must be
 * non-null, and the author stays null when that list has no match.
 */
package com.evdeto.volo.repository.data.model;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.evdeto.volo.repository.data.extra.VLODate;
import com.evdeto.volo.repository.remote.entity.common.CropEntity;
import com.evdeto.volo.repository.remote.entity.common.NodeEntity;
import com.evdeto.volo.repository.remote.entity.common.PhotoEntity;
import com.evdeto.volo.repository.remote.entity.travels.TravelsTimelineEntity;

import java.util.ArrayList;
import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

import org.joda.time.DateTime;

/**
 * The annotation pairs the class with VLOLogParcelablePlease, which holds the field-by-field
 * parcel code that writeToParcel and CREATOR call.
 */
@ParcelablePlease
public class VLOLog extends BaseModel {

    public static final String CELL_TOP = "top";

    /**
     * Author of the log, which the factory resolves from the travel's users; null when no user id
     * matches.
     */
    public VLOUser user;

    public String travelId;
    /**
     * Holds the server cell id when built by logWithResponseObject.
     */
    public String timelineId;
    /**
     * Falls back to the log's own cell id when the server sends none, so a cell without an
     * ancestor names itself.
     */
    public String ancestorId;
    public String previousCellId;

    public VLOTimezone timezone;
    public VLOPlace place;
    public VLOLocationCoordinate coordinates;

    public DateTime date;
    /**
     * Kept as 0 or 1 rather than a boolean; the factory converts its boolean flag with a ternary.
     */
    public int hasTime;
    public DateTime displayTime;
    public DateTime createdAt;
    /**
     * Set by the factory from the cell type string; a cell whose type matches no branch ends up as
     * VLOLogTypeUnknown.
     */
    public VLOLogType type;

    /**
     * Copied from the cell's insert version.
     */
    public int syncedVersion;
    public int likeCount;

    public boolean isLiked;
    public boolean isViewMode;
    public boolean isFromWatch;

    /**
     * The factory starts its local type index at 0 and reads it back through values(), so
     * VLOLogTypeUnknown must stay the first constant for unmatched cells to come out as Unknown.
     */
    public enum VLOLogType {
        VLOLogTypeUnknown, VLOLogTypeText, VLOLogTypePhoto, VLOLogTypeMap, VLOLogTypeRoute,
        VLOLogTypeDay, VLOLogTypeTitle, VLOLogTypeNoContent
    }

    /**
     * True only for a photo log whose count is 0 or a text log whose text is null or empty. Every other
     * log type always returns false.
     */
    public boolean isLogHasProb() {
        if (this instanceof VLOPhotoLog) {
            return (((VLOPhotoLog) this).count == 0);
        }
        else if (this instanceof VLOTextLog) {
            return (((VLOTextLog) this).text == null || ((VLOTextLog) this).text.length() == 0);
        }

        return false;
    }

    @Override public int describeContents() { return 0; }
    @Override public void writeToParcel(Parcel dest, int flags) { VLOLogParcelablePlease.writeToParcel(this, dest, flags); }
    /**
     * createFromParcel always builds a plain VLOLog, so subclass fields are not restored through
     * this creator; a subclass with extra fields needs its own CREATOR, as VLOMapLog has.
     */
    public static final Parcelable.Creator<VLOLog> CREATOR = new Parcelable.Creator<VLOLog>() {
        public VLOLog createFromParcel(Parcel source) {
            VLOLog target = new VLOLog();
            VLOLogParcelablePlease.readFromParcel(target, source);
            return target;
        }
        public VLOLog[] newArray(int size) {
            return new VLOLog[size];
        }
    };

    // Factory
    public static VLOLog logWithResponseObject(TravelsTimelineEntity theCell, VLOTravel travel) {
        // Starts as a plain VLOLog; if the cell type matches none of the branches below, this
        // instance is kept and returned with the common properties and type Unknown.
        VLOLog log = new VLOLog();

        int type = 0;
        String cellId = theCell.getCellId();

        String ancestorId = theCell.getAncestorCellId();
        // Example: an ancestor id of "" with cell id "c1" makes ancestorId "c1".
        if (ancestorId == null || ancestorId.length() <= 0) {
            ancestorId = cellId;
        }

        String cellType = theCell.getType();
        // Turned into a string so userWithId can compare it with VLOUser.userId through equals.
        String userId = String.valueOf(theCell.getUserId());
        String preCellId = theCell.getPreviousCellId();
        DateTime date = null;
        DateTime displayTime = null;
        VLOPlace poi = null;
        boolean hasTime = false;
        VLOTimezone timezone = null;

        // Converted through VLODate; this value becomes the log's date and, for routes without
        // nodes, the date of both built nodes.
        date = VLODate.getDateTimeUTCWithSeconds(theCell.getTimestamp());
        if (theCell.getPoi() != null) {
            poi = new VLOPlace(theCell.getPoi());
        }

        // A display time of 0 means none, and displayTime stays null.
        if (theCell.getDisplayTime() != 0) {
            displayTime = VLODate.getDateTimeUTCWithSeconds(theCell.getDisplayTime());
        }

        if (theCell.getTimezone() != null) {
            timezone = new VLOTimezone(theCell.getTimezone());
        }

        // Without contents no log is returned, whatever the cell type.
        if (theCell.getContents() == null) {
            log = null;
        }
        else {
            /* This is cell for photo log */
            if ("photo".equals(cellType)) {
                type = VLOLogType.VLOLogTypePhoto.ordinal();
                VLOTimelinePhotoInfo timelinePhotoInfo = new VLOTimelinePhotoInfo();
                // The count comes from the server, not from the photos kept below, so it can
                // differ from photos.size(); isLogHasProb reads this count.
                timelinePhotoInfo.count = theCell.getContents().getCount();

                List<String> photoIds = new ArrayList<>();
                List<VLOPhoto> photos = new ArrayList<>();

                for (PhotoEntity imageInfo : theCell.getContents().getImages()) {
                    // Null image entries are skipped.
                    if (imageInfo == null) {
                        continue;
                    }
                    VLOPhoto tmpPhoto = new VLOPhoto();
                    tmpPhoto.serverId = imageInfo.getId();

                    // A crop is applied only when both meta and crop exist; its x, y, width and
                    // height fill the RectF arguments in that order.
                    if (imageInfo.getMeta() != null && imageInfo.getMeta().getCrop() != null) {
                        CropEntity cropInfo = imageInfo.getMeta().getCrop();

                        tmpPhoto.isCropped = true;
                        tmpPhoto.cropRect = new RectF(Float.valueOf(cropInfo.getX()),
                                Float.valueOf(cropInfo.getY()),
                                Float.valueOf(cropInfo.getWidth()),
                                Float.valueOf(cropInfo.getHeight()));
                    }

                    // The photo id reuses the server id.
                    tmpPhoto.photoId = tmpPhoto.serverId;
                    tmpPhoto.serverUrl = imageInfo.getOrigin();

                    // Path
                    tmpPhoto.serverPath = "";
                    if (imageInfo.getPath() != null) {
                        tmpPhoto.serverPath = imageInfo.getPath();
                        // Both fixed host prefixes are removed so serverPath keeps the remainder;
                        // a path starting with neither stays unchanged.
                        tmpPhoto.serverPath = tmpPhoto.serverPath.replace("http://dev.image.photo-host.example/", "");
                        tmpPhoto.serverPath = tmpPhoto.serverPath.replace("http://dev.images.photo-cdn.example/", "");
                    }
                    else {
                        // An image without a path is dropped even though tmpPhoto was already
                        // filled, so it adds nothing to photoIds or photos.
                        continue;
                    }

                    tmpPhoto.user = userWithId(userId, travel);

                    photoIds.add(tmpPhoto.photoId);
                    photos.add(tmpPhoto);
                }

                String text = theCell.getContents().getText();

                // A photo log never carries a null text.
                if (text == null) { text = ""; }

                VLOPhotoLog photoLog = new VLOPhotoLog();
                photoLog.count = timelinePhotoInfo.count;
                // The cast holds because photos was created as an ArrayList above.
                photoLog.photos = (ArrayList<VLOPhoto>) photos;
                photoLog.text = text;

                // A cell whose images are all null or pathless yields null even when the server
                // count is above 0, and this early return skips the common properties.
                if (photos.size() == 0) { return null; }
                else {  log = photoLog; }
            } // text
            else if (cellType != null && cellType.equals("text")) {
                type = VLOLogType.VLOLogTypeText.ordinal();

                // Text may stay null here, which isLogHasProb then reports.
                String text = theCell.getContents().getText();
                String stickerName = theCell.getContents().getStickerName();
                String stickerImagePath  = null;
                if (theCell.getContents().getStickerImage() != null) {
                    stickerImagePath = theCell.getContents().getStickerImage().getPath();
                }

                VLOTextLog textLog = new VLOTextLog();
                textLog.text = text;
                // A sticker object is attached even without a sticker name; its URL stays null
                // when the cell has no sticker image.
                textLog.sticker = new VLOSticker(stickerName);
                textLog.sticker.stickerURL = stickerImagePath;

                log = textLog;
            }

            // map
            else if (cellType != null && cellType.equals("map")) {
                type = VLOLogType.VLOLogTypeMap.ordinal();

                if (theCell.getContents() != null) {
                    String noteString = theCell.getContents().getText();
                    String caption = theCell.getContents().getCaption();
                    float zoomLevel = 17;
                    // A zoom of 0 from the server falls back to 17.
                    if (theCell.getContents().getZoom() != 0) { zoomLevel = theCell.getContents().getZoom(); }

                    // The map's place is filled by the common properties below, not in this
                    // branch.
                    VLOMapLog mapLog = new VLOMapLog();
                    mapLog.text = noteString;
                    mapLog.zoom = zoomLevel;
                    mapLog.caption = caption;

                    log = mapLog;
                }
            }
            // title
            else if (cellType != null && cellType.equals("title")) {
                type = VLOLogType.VLOLogTypeTitle.ordinal();

                String text = theCell.getContents().getText();

                VLOTitleLog titleLog = new VLOTitleLog();
                titleLog.text = text;

                log = titleLog;
            }
            // route
            else if (cellType != null && cellType.equals("route")) {
                type = VLOLogType.VLOLogTypeRoute.ordinal();
                // Compared below with the ordinal of VLORouteLogTypeArrival to decide the node
                // order.
                int routeType = theCell.getContents().getRouteType();

                List<NodeEntity> nodes = theCell.getContents().getNodes();
                List<VLORouteNode> routeNodes = new ArrayList<>();

                // Without nodes, two nodes are built from the cell's own place and times, and the
                // second one gets its own place named "SOMEWHERE" when the cell has a place.
                if (nodes == null) {
                    VLORouteNode node = new VLORouteNode();
                    // This node holds the same VLOPlace object that later becomes the log's place.
                    node.place = poi;
                    node.date = date;
                    node.displayTime = displayTime;
                    node.timezone = timezone;
                    node.hasTime = (hasTime) ? 1 : 0;

                    VLORouteNode somewhereNode = new VLORouteNode();
                    // A fresh VLOPlace is built so renaming it does not touch poi, which the first
                    // node and the log itself share.
                    somewhereNode.place = (theCell.getPoi() != null) ? new VLOPlace(theCell.getPoi()) : null;
                    if (somewhereNode.place != null) { somewhereNode.place.name = "SOMEWHERE"; }
                    somewhereNode.date = node.date;
                    somewhereNode.displayTime = node.displayTime;
                    somewhereNode.timezone = node.timezone;
                    somewhereNode.hasTime = node.hasTime;

                    // Example: an arrival route gives [somewhere, cell place]; any other route
                    // type gives [cell place, somewhere].
                    if (routeType == VLORouteLog.VLORouteLogType.VLORouteLogTypeArrival.ordinal()) {
                        routeNodes.add(somewhereNode);
                        routeNodes.add(node);
                    } else {
                        routeNodes.add(node);
                        routeNodes.add(somewhereNode);
                    }
                } else {
                    if (nodes != null) {
                        // Null node entries are skipped; an empty list gives a route with no
                        // nodes.
                        for (NodeEntity nodeInfo : nodes) {
                            if (nodeInfo == null) {
                                continue;
                            }
                            VLORouteNode node = new VLORouteNode(nodeInfo);
                            routeNodes.add(node);
                        }
                    }
                }

                VLORouteLog routeLog = new VLORouteLog();
                routeLog.nodes = (ArrayList<VLORouteNode>) routeNodes;
                log = routeLog;
            }

            // Set common properties
            if (log != null) {
                log.user = userWithId(userId, travel);
                // This overwrites any type a subclass constructor set; for an unmatched cell the
                // index is still 0, giving VLOLogTypeUnknown.
                log.type = VLOLogType.values()[type];
                // Dereferencing travel here requires it to be non-null.
                log.travelId = travel.travelId;
                log.timelineId = cellId;
                log.ancestorId = ancestorId;
                log.previousCellId = preCellId;
                log.date = date;
                log.displayTime = displayTime;
                log.hasTime = (hasTime) ? 1 : 0;
                log.place = poi;
                log.syncedVersion = theCell.getInsertVersion();
                log.timezone = timezone;
                log.likeCount = theCell.getLikeCount();
                log.isLiked = theCell.isLike();
            }
        }
        return log;
    }

    /**
     * Linear search that returns the first user whose userId equals the given string, or null when
     * the list is null or nothing matches.
     */
    public static VLOUser userWithId(String userId, VLOTravel travel) {
        if (travel.users != null) {
            for (VLOUser globalUser : travel.users) {
                if (globalUser.userId.equals(userId)) { return globalUser; }
            }
        }
        return null;
    }
}
