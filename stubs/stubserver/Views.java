/*
 * Part of the replacement backend (stand-in for the app's server, see StubServer): the JSON shapes
 * the app's entities read (repository/remote/entity). Names are the entities' Java field names.
 * The same travel has several shapes: TravelEntity (ids and dates as strings), SearchListEntity
 * (hasDate boolean), and TravelsTopStoryEntity / UsersMeAuthorsEntity.TravelEntity (long dates).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Views {

    /** The client's photo status codes, in the order of its VLOPhotoStatusType constants. */
    private static final List<String> STATUS_CODES = Arrays.asList(
            "P0", "PN", "PU", "PR", "Pe", "PE", "CN", "CU", "CR", "FN", "FU", "FR", "MN", "MU", "MR");
    private static final List<String> STATUS_NAMES = Arrays.asList(
            "VLOPastPhotoStatus", "VLONewPhotoStatus", "VLOUpdatedPhotoStatus", "VLORetriedPhotoStataus",
            "VLOErrorPhotoStatusClient", "VLOErrorPhotoStatusServer", "VLONewCoverStatus",
            "VLOUpdatedCoverStatus", "VLORetriedCoverStatus", "VLONewFullPhotoStatus",
            "VLOUpdatedFullPhotoStatus", "VLORetriedFullPhotoStatus", "VLONewVideoStatus",
            "VLOUpdatedVideoStatus", "VLORetriedVideoStatus");

    private final Store store;

    Views(Store store) {
        this.store = store;
    }

    // ---------------------------------------------------------------- users

    /** ProfileImageEntity / ImageEntity {id,path,origin,meta?}; no status (the client indexes it). */
    JsonObject image(Store.Image img) {
        if (img == null) return null;
        return Json.obj("id", img.id, "path", img.path, "origin", store.imageOrigin, "meta", img.meta);
    }

    /** UserEntity, Date fields in ISO-8601. The password is never sent. */
    JsonObject user(Store.User u) {
        JsonObject o = Json.obj("id", u.id, "isAdmin", false, "isVerified", true, "isDeleted", false,
                "name", u.name, "email", u.email, "displayName", named(u), "description", u.description,
                "lastLogin", u.lastLogin > 0 ? Json.iso(u.lastLogin) : null,
                "createdAt", Json.iso(u.createdAt), "updatedAt", Json.iso(u.updatedAt),
                "profileImage", image(u.profileImage), "policy", u.policy);
        if (u.facebookId != null) {
            o.add("social", Json.obj("facebook", Json.obj("id", u.facebookId, "name", u.facebookName,
                    "email", u.facebookEmail)));
        }
        return o;
    }

    /** The display name, or null (left out) for a user who has none: the app then shows the user name. */
    private static String named(Store.User u) {
        return u.displayName == null || u.displayName.isEmpty() ? null : u.displayName;
    }

    /** UserDateLongTypeEntity: a UserEntity whose dates are epoch seconds. */
    JsonObject userLongDates(Store.User u) {
        JsonObject o = user(u);
        o.addProperty("createdAt", u.createdAt);
        o.addProperty("updatedAt", u.updatedAt);
        return o;
    }

    /** TravelEntity.UsersEntity: id as a string. */
    JsonObject travelUser(Store.User u) {
        return Json.obj("id", String.valueOf(u.id), "name", u.name, "email", u.email,
                "displayName", named(u), "description", u.description, "profileImage", image(u.profileImage));
    }

    JsonObject token(Store.Token t) {
        return Json.obj("id", t.id, "userId", t.userId, "accessToken", t.accessToken,
                "refreshToken", t.refreshToken, "createdAt", Json.iso(t.createdAt), "updatedAt", Json.iso(t.updatedAt));
    }

    JsonObject userAndToken(Store.User u, Store.Token t) {
        return Json.obj("user", user(u), "token", token(t));
    }

    // ---------------------------------------------------------------- travels

    /** TravelEntity (every date an epoch-seconds string, id a numeric string). */
    JsonObject travel(Store.Travel t) {
        Store.User owner = store.users.get(t.ownerId);
        List<JsonObject> users = new ArrayList<>();
        for (Store.User u : store.members(t)) users.add(travelUser(u));
        List<JsonObject> countries = new ArrayList<>();
        for (Map.Entry<String, String> c : countries(t).entrySet()) {
            countries.add(Json.obj("contry", c.getValue(), "isoCountryCode", c.getKey()));
        }
        return Json.obj("id", String.valueOf(t.id), "tid", t.tid, "userId", String.valueOf(t.ownerId),
                "userName", owner.name, "title", t.title,
                "startDate", String.valueOf(t.startDate), "endDate", t.endDate == null ? "" : String.valueOf(t.endDate),
                "createdAt", String.valueOf(t.createdAt), "updatedAt", String.valueOf(t.updatedAt),
                "hasDate", String.valueOf(t.hasDate), "isDeleted", String.valueOf(t.deleted),
                "url", t.url, "tags", t.tags, "firstText", firstText(t), "like", store.likeCount(t),
                "privacy", Json.obj("type", t.privacy, "userId", t.privacyUserId),
                "timezone", timezone(t), "coverImage", Json.copy(t.coverImage),
                "users", users, "countries", countries, "source", new JsonObject());
    }

    /** SearchListEntity: TravelEntity with a boolean hasDate and the raw* fields. */
    JsonObject searchItem(Store.Travel t) {
        JsonObject o = travel(t);
        o.addProperty("hasDate", t.hasDate);
        o.addProperty("rawUpdatedAt", String.valueOf(t.updatedAt));
        o.addProperty("rawUrl", t.url);
        JsonArray rawTags = new JsonArray();
        for (String tag : t.tags) rawTags.add(Json.obj("tag", tag, "id", String.valueOf(store.tagId(tag))));
        o.add("rawTags", rawTags);
        o.getAsJsonObject("coverImage").addProperty("userId", String.valueOf(t.ownerId));
        return o;
    }

    /**
     * The long-dated travel: TravelsTopStoryEntity when topStory (users with long dates, source an
     * object, plus order), else UsersMeAuthorsEntity.TravelEntity (UserEntity users, source a string).
     */
    JsonObject travelLong(Store.Travel t, boolean topStory, int order) {
        Store.User owner = store.users.get(t.ownerId);
        List<JsonObject> users = new ArrayList<>();
        for (Store.User u : store.members(t)) users.add(topStory ? userLongDates(u) : user(u));
        List<JsonObject> countries = new ArrayList<>();
        for (Map.Entry<String, String> c : countries(t).entrySet()) {
            countries.add(Json.obj("isoCountryCode", c.getKey(), "country", c.getValue()));
        }
        List<JsonObject> rawTags = new ArrayList<>();
        for (String tag : t.tags) rawTags.add(Json.obj("id", store.tagId(tag), "tag", tag));
        JsonObject o = Json.obj("id", t.id, "tid", t.tid, "userId", String.valueOf(t.ownerId), "userName", owner.name,
                "title", t.title, "startDate", t.startDate, "endDate", t.endDate == null ? 0L : t.endDate,
                "createdAt", t.createdAt, "updatedAt", t.updatedAt, "rawUpdatedAt", String.valueOf(t.updatedAt),
                "hasDate", t.hasDate, "isDeleted", t.deleted, "url", t.url, "rawUrl", t.url,
                "tags", t.tags, "rawTags", rawTags, "like", store.likeCount(t),
                "privacy", Json.obj("type", t.privacy, "userId", t.privacyUserId),
                "timezone", timezone(t), "coverImage", Json.copy(t.coverImage), "users", users,
                "countries", countries, "source", topStory ? new JsonObject() : (Object) "");
        if (topStory) {
            o.addProperty("order", order);
            o.addProperty("firstText", firstText(t));
        }
        return o;
    }

    private JsonObject timezone(Store.Travel t) {
        return t.timezone != null ? Json.copy(t.timezone).getAsJsonObject() : Json.obj("name", "UTC", "offsetFromGMT", 0);
    }

    /** The first text in the timeline, for list cards; "" when there is none (the cards trim it). */
    String firstText(Store.Travel t) {
        for (Store.Cell c : store.liveCells(t)) {
            String text = Json.str(c.contents, "text");
            if (text != null && !text.trim().isEmpty()) return text;
        }
        return "";
    }

    /** ISO code to name, from the places of the travel's live cells. */
    Map<String, String> countries(Store.Travel t) {
        Map<String, String> map = new LinkedHashMap<>();
        for (Store.Cell c : store.liveCells(t)) {
            JsonObject country = Json.objAt(c.poi, "country");
            String iso = Json.str(country, "isoCountryCode");
            if (iso == null || iso.isEmpty() || map.containsKey(iso)) continue;
            String name = Json.str(country, "country");
            map.put(iso, name != null && !name.isEmpty() ? name : store.countryName(iso));
        }
        return map;
    }

    // ---------------------------------------------------------------- timeline cells

    /**
     * LogEntity, or TravelsTimelineEntity for view mode (travelId a string, isDelete instead of
     * isDeleted, no Date fields).
     */
    JsonObject cell(Store.Travel t, Store.Cell c, int viewerId, boolean viewMode) {
        Set<Integer> likes = t.likes.get(c.likeKey());
        int index = t.order.indexOf(c.cellId);
        String previous = index > 0 ? t.order.get(index - 1) : index == 0 ? "top" : c.previousCellId;
        JsonObject o = Json.obj("travelId", viewMode ? (Object) String.valueOf(t.id) : t.id,
                "cellId", c.cellId, "previousCellId", previous, "ancestorCellId", c.ancestorCellId,
                "userId", c.userId, "order", Math.max(index, 0),
                "insertVersion", c.insertVersion, "deleteVersion", c.deleteVersion,
                "poi", c.poi, "coordinates", c.coordinates, "timezone", c.timezone,
                "timestamp", c.timestamp, "displayTime", c.displayTime,
                "type", c.type, "contents", contents(c),
                "isWatch", c.isWatch, viewMode ? "isDelete" : "isDeleted", c.deleted, "isPrivate", t.privacy == 2,
                "like", likes != null && likes.contains(viewerId), "likeCount", likes == null ? 0 : likes.size());
        if (!viewMode) {
            o.addProperty("createdAt", Json.iso(c.createdAt));
            o.addProperty("updatedAt", Json.iso(c.updatedAt));
        }
        return o;
    }

    /**
     * ContentsEntity. Its images are PhotoEntity {photoId,id,userId,order,path,origin,meta,status}
     * where status is the constant name (the client applies VLOPhotoStatusType.valueOf to it).
     */
    JsonObject contents(Store.Cell c) {
        JsonObject o = c.contents != null ? Json.copy(c.contents).getAsJsonObject() : new JsonObject();
        if (o.has("images")) {
            JsonArray images = new JsonArray();
            for (JsonElement e : Json.arrAt(o, "images")) images.add(photo(c, e.getAsJsonObject(), true));
            o.add("images", images);
        }
        return o;
    }

    /**
     * One stored cell image as PhotoEntity (forCell) or as ImageEntity for
     * timeline/{cellId}/images, where status is the code ("PN") and userId a string.
     */
    JsonObject photo(Store.Cell c, JsonObject img, boolean forCell) {
        String id = Json.str(img, "id");
        int userId = Json.num(img, "userId", 0) != 0 ? Json.num(img, "userId", 0) : c.userId;
        String status = Json.str(img, "status");
        JsonObject o = Json.obj("id", id, "path", Json.str(img, "path"), "origin", Json.str(img, "origin"),
                "meta", Json.objAt(img, "meta"));
        if (forCell) {
            o.addProperty("photoId", id);
            o.addProperty("userId", userId);
            o.addProperty("order", Json.num(img, "order", 0));
            int index = STATUS_CODES.indexOf(status);
            if (index >= 0) o.addProperty("status", STATUS_NAMES.get(index));
        } else {
            o.addProperty("userId", String.valueOf(userId));
            if (STATUS_CODES.contains(status)) o.addProperty("status", status);
        }
        return o;
    }

    // ---------------------------------------------------------------- authors

    /** MeTravelsAuthorsGetEntity.FriendEntity */
    JsonObject friend(Store.User u, int invitor, int invitee, String status, long updatedAt) {
        return Json.obj("id", u.id, "name", u.name, "email", u.email, "displayName", named(u),
                "description", u.description, "profileImage", image(u.profileImage),
                "invitor", invitor, "invitee", invitee, "status", status, "updatedAt", updatedAt);
    }

    /** MeTravelsAuthorsPostEntity / MeTravelsAuthorsPutEntity */
    JsonObject invitation(Store.Invitation i) {
        return Json.obj("id", i.id, "travelId", i.travelId, "invitor", i.invitor, "invitee", i.invitee,
                "status", i.status, "isDeleted", false, "updatedAt", i.updatedAt, "rawUpdatedAt", i.updatedAt,
                "createdAt", Json.iso(i.createdAt));
    }

    // ---------------------------------------------------------------- feed

    /** ActivityEntity */
    JsonObject activity(Store.Activity a) {
        return Json.obj("id", a.id, "travelId", a.travelId, "group", a.group, "action", a.action,
                "isRead", a.read, "message", a.message, "profileImage", image(a.profileImage),
                "timestamp", (int) a.timestamp);
    }

    /** TravelsTimelineLike: one entry per like key. */
    JsonObject like(Store.Travel t, String key, int viewerId) {
        Set<Integer> likes = t.likes.get(key);
        return Json.obj("travelId", t.id, "cellId", key, "like", likes != null && likes.contains(viewerId),
                "likeCount", likes == null ? 0 : likes.size());
    }
}
