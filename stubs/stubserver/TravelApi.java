/*
 * Part of the replacement backend (stand-in for the app's server, see StubServer): travels (my
 * list and its diff, create, read, update, delete, privacy, cover image, someone's travels) and
 * their authors (invite, answer, remove, the invitations to me).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static stubserver.StubServer.fail;

final class TravelApi {
    /** ReqInvitationStatus values: the invitation screen sends 2 to accept and 3 to decline. */
    private static final int ACCEPT = 2, DECLINE = 3;

    private final Store store;
    private final Views views;

    TravelApi(Store store, Views views) {
        this.store = store;
        this.views = views;
    }

    void register(StubServer s) {
        s.route("GET", "users/me/travels", true, this::myTravels);
        s.route("POST", "users/me/travels", true, this::create);
        s.route("GET", "users/me/travels/diff", true, this::diff);
        s.route("GET", "users/me/travels/{travelId}", true, r -> views.travel(store.visibleTravel(r)));
        s.route("PUT", "users/me/travels/{travelId}", true, this::update);
        s.route("DELETE", "users/me/travels/{travelId}", true, this::delete);
        s.route("POST", "users/me/travels/{travelId}/image", true, this::cover);
        s.route("POST", "travels/{travelId}/privacy", true, this::privacy);
        s.route("GET", "travels", true, this::travelsOfUser);
        s.route("GET", "users/me/authors", true, this::invitationsToMe);
        s.route("GET", "users/me/travels/{travelId}/authors", true, this::authors);
        s.route("POST", "users/me/travels/{travelId}/authors/{userId}", true, this::invite);
        s.route("PUT", "users/me/travels/{travelId}/authors/{userId}", true, this::answer);
        s.route("DELETE", "users/me/travels/{travelId}/authors/{userId}", true, this::removeAuthor);
    }

    private List<JsonObject> list(List<Store.Travel> travels) {
        travels.sort(Comparator.comparingLong((Store.Travel t) -> t.createdAt).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (Store.Travel t : travels) out.add(views.travel(t));
        return out;
    }

    // ---------------------------------------------------------------- travels

    private Object myTravels(StubServer.Req r) {
        List<Store.Travel> mine = new ArrayList<>();
        for (Store.Travel t : store.travels.values()) {
            if (!t.deleted && store.isMember(t, r.me.id)) mine.add(t);
        }
        return list(mine);
    }

    /** Someone's travels: the public ones, or all of them when I write in them too. */
    private Object travelsOfUser(StubServer.Req r) {
        int userId;
        try {
            userId = Integer.parseInt(String.valueOf(r.q("userId")).trim());
        } catch (NumberFormatException e) {
            throw fail(400, "userId is required.");
        }
        List<Store.Travel> found = new ArrayList<>();
        for (Store.Travel t : store.travels.values()) {
            if (store.isMember(t, userId) && store.isVisible(t, r.me.id)) found.add(t);
        }
        return list(found);
    }

    /**
     * {since, deleted:[server id], updated:[TravelEntity]}: my travels (owned or co-written)
     * changed after the cursor, and those deleted or left after it. since=0 gives them all.
     */
    private Object diff(StubServer.Req r) {
        long since = r.qLong("since", 0);
        List<JsonObject> updated = new ArrayList<>();
        for (Store.Travel t : store.travels.values()) {
            if (!t.deleted && store.isMember(t, r.me.id) && t.seq > since) updated.add(views.travel(t));
        }
        Set<String> deleted = new LinkedHashSet<>();
        for (Store.Removal rm : store.removals) {
            Store.Travel t = store.travels.get(rm.travelId);
            boolean back = t != null && !t.deleted && store.isMember(t, r.me.id);
            if (rm.userId == r.me.id && rm.seq > since && !back) deleted.add(String.valueOf(rm.travelId));
        }
        return Json.obj("since", store.clock, "deleted", new ArrayList<>(deleted), "updated", updated);
    }

    /**
     * ReqUpdateTravel. A body naming a travel of mine by server id, or one I already sent under
     * the same client id (tid), updates that travel instead of making a second one.
     */
    private Object create(StubServer.Req r) {
        JsonObject b = r.json();
        Store.Travel t = null;
        String serverId = Json.str(b, "id");
        if (serverId != null && serverId.matches("\\d+")) {
            Store.Travel known = store.travels.get(Integer.parseInt(serverId));
            if (known != null && !known.deleted && store.isMember(known, r.me.id)) t = known;
        }
        String tid = Json.str(b, "tid");
        for (Store.Travel known : store.travels.values()) {
            if (t == null && tid != null && tid.equals(known.tid) && known.ownerId == r.me.id && !known.deleted) t = known;
        }
        if (t == null) {
            t = new Store.Travel();
            t.id = store.nextId();
            t.ownerId = r.me.id;
            t.tid = tid != null ? tid : "server-" + t.id;
            t.createdAt = Json.now();
            t.url = "http://$$CANONICAL$$.localhost:" + store.origin.replaceFirst(".*:", "") + "/travels/" + t.id;
            store.travels.put(t.id, t);
        }
        t.title = nonNull(Json.str(b, "title"));
        t.startDate = Json.lng(b, "startDate", Json.now());
        long end = Json.lng(b, "endDate", 0);
        t.endDate = end > 0 ? end : null;
        t.hasDate = !"false".equalsIgnoreCase(Json.str(b, "hasDate"));
        t.tags = tags(b);
        JsonObject tz = Json.objAt(b, "timezone");
        if (tz != null && Json.str(tz, "name") != null) t.timezone = tz;
        JsonObject privacy = Json.objAt(b, "privacy");
        if (privacy != null) {
            t.privacy = Json.num(privacy, "type", 1) == 2 ? 2 : 1;
            t.privacyUserId = nonNull(Json.str(privacy, "userId"));
        }
        JsonObject cover = Json.objAt(b, "coverImage");
        if (cover != null && (t.coverImage == null || Json.str(cover, "path") != null)) {
            String path = Json.str(cover, "path");
            // The app's built-in covers ("cover/default_coverimg_NN.jpg") are served from here.
            String origin = path != null && path.startsWith("cover/") ? store.imageOrigin : Json.str(cover, "origin");
            t.coverImage = Json.obj("id", Json.str(cover, "id"), "path", path, "origin", origin,
                    "meta", coverMeta(Json.objAt(cover, "meta")));
        }
        if (t.coverImage == null) {
            t.coverImage = Json.obj("id", "default-cover-01", "path", "cover/default_coverimg_01.jpg", "origin", store.imageOrigin);
        }
        store.touch(t);
        return views.travel(t);
    }

    /** A crop without values is left out: the client reads meta.crop whenever meta is there. */
    private static JsonObject coverMeta(JsonObject meta) {
        JsonObject crop = Json.objAt(meta, "crop");
        return crop != null && Json.str(crop, "x") != null ? TimelineApi.cropMeta(meta) : null;
    }

    private static List<String> tags(JsonObject b) {
        Set<String> tags = new LinkedHashSet<>();
        for (JsonElement e : Json.arrAt(b, "tags")) {
            if (e.isJsonPrimitive() && !e.getAsString().trim().isEmpty()) tags.add(e.getAsString().trim());
        }
        return new ArrayList<>(tags);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /** ReqMeTravelsPut {title,startDate,endDate (0 = none),hasDate,tags,deviceToken} */
    private Object update(StubServer.Req r) {
        Store.Travel t = store.memberTravel(r);
        JsonObject b = r.json();
        if (b.has("title")) t.title = nonNull(Json.str(b, "title"));
        if (b.has("startDate")) t.startDate = Json.lng(b, "startDate", t.startDate);
        if (b.has("endDate")) {
            long end = Json.lng(b, "endDate", 0);
            t.endDate = end > 0 ? end : null;
        }
        if (b.has("hasDate")) t.hasDate = Json.bool(b, "hasDate");
        if (b.has("tags")) t.tags = tags(b);
        store.touch(t);
        return views.travel(t);
    }

    /** The owner deletes the travel for everyone; a co-author only leaves it. */
    private Object delete(StubServer.Req r) {
        Store.Travel t = store.memberTravel(r);
        if (t.ownerId == r.me.id) {
            t.deleted = true;
            for (Store.User u : store.members(t)) store.removeFromList(t, u.id);
            for (Store.Invitation i : store.invitations) {
                if (i.travelId == t.id && i.status.equals("pending")) i.status = "cancelled";
            }
        } else {
            t.authors.remove(r.me.id);
            store.removeFromList(t, r.me.id);
        }
        store.touch(t);
        return new JsonObject();
    }

    /** Multipart part "image"; becomes the travel's cover. */
    private Object cover(StubServer.Req r) {
        Store.Travel t = store.memberTravel(r);
        StubServer.Part part = r.parts().get("image");
        if (part == null || part.data.length == 0) throw fail(400, "The image part is missing.");
        Store.Image img = store.saveImage("covers", null, part.data, part.contentType, part.fileName);
        t.coverImage = views.image(img);
        store.touch(t);
        return views.image(img);
    }

    /** ReqPrivacyBody {type: 1 public, 2 private} */
    private Object privacy(StubServer.Req r) {
        Store.Travel t = store.memberTravel(r);
        int type = Json.num(r.json(), "type", 0);
        if (type != 1 && type != 2) throw fail(400, "Privacy type must be 1 (public) or 2 (private).");
        t.privacy = type;
        t.privacyUserId = String.valueOf(r.me.id);
        store.touch(t);
        return views.travel(t);
    }

    // ---------------------------------------------------------------- authors

    /** {invite:[pending invitees], accept:[owner and accepted co-authors]} */
    private Object authors(StubServer.Req r) {
        Store.Travel t = store.memberTravel(r);
        List<JsonObject> invite = new ArrayList<>(), accept = new ArrayList<>();
        for (Store.Invitation i : store.invitations) {
            if (i.travelId == t.id && i.status.equals("pending") && store.users.containsKey(i.invitee)) {
                invite.add(views.friend(store.users.get(i.invitee), i.invitor, i.invitee, i.status, i.updatedAt));
            }
        }
        for (Store.User u : store.members(t)) {
            Store.Invitation accepted = null;
            for (Store.Invitation i : store.invitations) {
                if (i.travelId == t.id && i.invitee == u.id && i.status.equals("accepted")) accepted = i;
            }
            accept.add(accepted != null
                    ? views.friend(u, accepted.invitor, u.id, "accepted", accepted.updatedAt)
                    : views.friend(u, t.ownerId, u.id, "owner", t.createdAt));
        }
        return Json.obj("invite", invite, "accept", accept);
    }

    private Object invite(StubServer.Req r) {
        Store.Travel t = store.memberTravel(r);
        Store.User invitee = store.users.get(r.intParam("userId"));
        if (invitee == null) throw fail(404, "No such user.");
        if (store.isMember(t, invitee.id)) throw fail(409, invitee.name + " already writes in this travel.");
        if (store.pendingInvitation(t.id, invitee.id) != null) {
            throw fail(409, invitee.name + " is already invited to this travel.");
        }
        Store.Invitation i = new Store.Invitation();
        i.id = store.nextId();
        i.travelId = t.id;
        i.invitor = r.me.id;
        i.invitee = invitee.id;
        i.createdAt = i.updatedAt = Json.now();
        store.invitations.add(i);
        store.addActivity(invitee.id, r.me, t.id, "invitation", "invite",
                "<b>" + html(display(r.me)) + "</b> invited you to write <b>" + html(t.title) + "</b> together.");
        return views.invitation(i);
    }

    /** ReqInvitationStatus from the invitee; the path's userId is the one who invited. */
    private Object answer(StubServer.Req r) {
        Store.Travel t = store.travel(r);
        Store.Invitation i = null;
        for (Store.Invitation each : store.invitations) {
            if (each.travelId == t.id && each.invitee == r.me.id && each.status.equals("pending")
                    && (i == null || String.valueOf(each.invitor).equals(r.param("userId")))) i = each;
        }
        if (i == null) throw fail(404, "There is no invitation to answer.");
        int status = Json.num(r.json(), "status", 0);
        if (status != ACCEPT && status != DECLINE) throw fail(400, "Status must be 2 (accept) or 3 (decline).");
        i.updatedAt = Json.now();
        if (status == ACCEPT) {
            i.status = "accepted";
            t.authors.add(r.me.id);
            store.touch(t);
            Set<Integer> notify = new LinkedHashSet<>();
            notify.add(i.invitor);
            notify.add(t.ownerId);
            for (int to : notify) {
                if (to != r.me.id) store.addActivity(to, r.me, t.id, "invitation", "accept",
                        "<b>" + html(display(r.me)) + "</b> joined <b>" + html(t.title) + "</b>.");
            }
        } else {
            i.status = "declined";
        }
        return views.invitation(i);
    }

    /** Cancels an invitation or removes a co-author; a co-author may remove themself (leave). */
    private Object removeAuthor(StubServer.Req r) {
        Store.Travel t = store.memberTravel(r);
        int userId = r.intParam("userId");
        Store.Invitation pending = store.pendingInvitation(t.id, userId);
        if (pending != null) {
            pending.status = "cancelled";
            pending.updatedAt = Json.now();
        } else if (userId == t.ownerId) {
            throw fail(400, "The owner can't leave the travel; delete it instead.");
        } else if (t.authors.remove(userId)) {
            store.removeFromList(t, userId);
            store.touch(t);
        } else {
            throw fail(404, "This user is not an author of the travel.");
        }
        return null;
    }

    /** Pending invitations to me: [{invitor:UserEntity, travel:{long dates}}] */
    private Object invitationsToMe(StubServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (Store.Invitation i : store.invitations) {
            Store.Travel t = store.travels.get(i.travelId);
            if (i.invitee != r.me.id || !i.status.equals("pending") || t == null || t.deleted) continue;
            out.add(Json.obj("invitor", views.user(store.users.get(i.invitor)), "travel", views.travelLong(t, false, 0)));
        }
        return out;
    }

    /** Activity messages are shown through Html.fromHtml. */
    static String html(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String display(Store.User u) {
        return u.displayName != null && !u.displayName.isEmpty() ? u.displayName : u.name;
    }
}
