/*
 * Holds the fields of an incoming push notification, such as message, alert text, sound, badge
 * count, sender and travel details, together with the string names used for notification groups
 * and actions.
 */
package com.evdeto.volo.repository.data.model;

import java.net.URL;

public class VLOAPNS {
    private String message;
    private String alert;
    private String sound;
    private String userId;
    private String action;
    private String group;
    private String travelId;
    private String travelTitle;
    private String profileImageURLString;
    private URL profileImageURL;
    private String name;
    private String events;
    private Integer badge;

    /**
     * The first three constants name notification groups and the remaining seven name actions, as
     * their GroupName and ActionName prefixes show.
     */
    public static final String VLOAPNSAPIGroupNameTravel = "travel";
    public static final String VLOAPNSAPIGroupNameSync = "sync";
    public static final String VLOAPNSAPIGroupNameInvitation = "invitation";
    public static final String VLOAPNSAPIActionNameInvite = "invite";
    public static final String VLOAPNSAPIActionNameAccept = "accept";
    public static final String VLOAPNSAPIActionNameDelete = "delete";
    public static final String VLOAPNSAPIActionNameReject = "reject";
    public static final String VLOAPNSAPIActionNameUpdate = "update";
    public static final String VLOAPNSAPIActionNameTimeline = "timeline";
    public static final String VLOAPNSAPIActionNamePhoto = "photo";
}
