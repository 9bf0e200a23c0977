/*
 * Part of the replacement backend (stand-in for the app's server, see StubServer): timeline cells
 * with versions (sync up, diff down, photo-cell update), cell photos (upload, per-cell listing,
 * the photos still without a file), likes, and the read-only timeline of someone's travel.
 *
 * Versions: every sync request that changes something makes one new head version; inserted
 * cells carry it as insertVersion, deleted ones as deleteVersion. A diff from version V returns
 * whole versions after V, up to about `range` changes, and lastversion is the version the page
 * reaches (the head once nothing is left).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import static stubserver.StubServer.fail;

final class TimelineApi {
    private final Store store;
    private final Views views;

    TimelineApi(Store store, Views views) {
        this.store = store;
        this.views = views;
    }

    void register(StubServer s) {
        String base = "users/me/travels/{travelId}/timeline";
        s.route("GET", base + "/diff", true, this::diff);
        s.route("POST", base + "/sync", true, this::sync);
        s.route("POST", base + "/sync/image", true, this::syncImage);
        s.route("GET", base + "/like", true, this::likes);
        s.route("POST", base + "/{cellId}/images/{order}", true, this::upload);
        s.route("GET", base + "/{cellId}/images", true, this::cellImages);
        s.route("GET", base + "/{cellId}/like", true, r -> like(r, 0));
        s.route("POST", base + "/{cellId}/like", true, r -> like(r, 1));
        s.route("DELETE", base + "/{cellId}/like", true, r -> like(r, -1));
        s.route("POST", "travels/{travelId}/images", true, this::waitingPhotos);
        s.route("GET", "travels/{travelId}/timeline", true, this::viewTimeline);
    }

    // ---------------------------------------------------------------- sync up

    /**
     * ReqMeTravelsTimelineSync {insert:[ReqDiff], delete:[{cellId}], version, deviceToken}.
     * Answers {remain, version}: remain counts the versions others made after the client's base
     * version, which it still has to fetch (the client keeps the new version only when remain is 0).
     */
    private Object sync(StubServer.Req r) {
        Store.Travel t = store.memberTravel(r);
        JsonObject b = r.json();
        int base = Json.num(b, "version", 0);
        int headBefore = t.version;
        int v = t.version + 1;
        boolean changed = false;
        for (JsonElement e : Json.arrAt(b, "insert")) {
            if (e.isJsonObject()) changed |= upsert(t, e.getAsJsonObject(), v, r.me);
        }
        for (JsonElement e : Json.arrAt(b, "delete")) {
            if (e.isJsonObject()) changed |= delete(t, Json.str(e.getAsJsonObject(), "cellId"), v);
        }
        if (changed) {
            t.version = v;
            store.touch(t);
        }
        return Json.obj("remain", Math.max(0, headBefore - base), "version", t.version);
    }

    /** Inserts or replaces one cell (by cellId) and places it after its previousCellId. */
    private boolean upsert(Store.Travel t, JsonObject d, int version, Store.User me) {
        String id = Json.str(d, "cellId");
        if (id == null || id.isEmpty()) return false;
        long now = Json.now();
        Store.Cell c = t.cells.get(id);
        if (c == null) {
            c = new Store.Cell();
            c.cellId = id;
            c.createdAt = now;
            t.cells.put(id, c);
        }
        String ancestor = Json.str(d, "ancestorCellId");
        c.ancestorCellId = ancestor == null || ancestor.isEmpty() ? id : ancestor;
        String previous = Json.str(d, "previousCellId");
        c.previousCellId = previous == null || previous.isEmpty() ? "top" : previous;
        int userId = Json.num(d, "userId", 0);
        c.userId = userId != 0 ? userId : me.id;
        c.type = Json.str(d, "type");
        c.timestamp = Json.lng(d, "timestamp", now);
        c.displayTime = Json.lng(d, "displayTime", 0);
        c.poi = Json.objAt(d, "poi");
        c.coordinates = Json.objAt(d, "coordinates");
        c.timezone = Json.objAt(d, "timezone");
        c.contents = contents(Json.objAt(d, "contents"));
        c.isWatch = Json.num(d, "isWatch", 0) == 1;
        c.deleted = false;
        c.deleteVersion = 0;
        c.insertVersion = version;
        c.updatedAt = now;
        t.order.remove(id);
        int previousIndex = t.order.indexOf(c.previousCellId);
        int at = "top".equals(c.previousCellId) ? 0 : previousIndex < 0 ? t.order.size() : previousIndex + 1;
        t.order.add(at, id);
        return true;
    }

    private boolean delete(Store.Travel t, String cellId, int version) {
        Store.Cell c = cellId == null ? null : t.cells.get(cellId);
        if (c == null || c.deleted) return false;
        c.deleted = true;
        c.deleteVersion = version;
        c.updatedAt = Json.now();
        t.order.remove(cellId);
        return true;
    }

    /**
     * Keeps the contents as sent, with each image reduced to {id (the client's photo id), order,
     * userId, status, meta?, path?, origin?}; a photo whose file is already here gets its path.
     */
    private JsonObject contents(JsonObject sent) {
        JsonObject o = sent == null ? new JsonObject() : Json.copy(sent).getAsJsonObject();
        if (!o.has("images")) return o;
        JsonArray images = new JsonArray();
        int index = 0;
        for (JsonElement e : Json.arrAt(o, "images")) {
            if (!e.isJsonObject()) continue;
            JsonObject img = e.getAsJsonObject();
            String id = Json.str(img, "id") != null ? Json.str(img, "id") : Json.str(img, "photoId");
            JsonObject n = Json.obj("id", id, "order", Json.num(img, "order", index),
                    "userId", Json.num(img, "userId", 0), "status", Json.str(img, "status"),
                    "meta", cropMeta(Json.objAt(img, "meta")),
                    "path", present(Json.str(img, "path")), "origin", present(Json.str(img, "origin")));
            if (!n.has("path")) n.remove("origin");
            Store.Image file = id == null ? null : store.photos.get(id);
            if (file != null) attach(n, file, null);
            images.add(n);
            index++;
        }
        o.add("images", images);
        return o;
    }

    /** The client formats a missing path as "null". */
    private static String present(String s) {
        return s == null || s.isEmpty() || s.equals("null") ? null : s;
    }

    private void attach(JsonObject image, Store.Image file, String status) {
        image.addProperty("path", file.path);
        image.addProperty("origin", store.imageOrigin);
        if (!image.has("meta") && file.meta != null) image.add("meta", Json.copy(file.meta));
        if (status != null) image.addProperty("status", status);
    }

    /** {"crop":{x,y,width,height}} with the values as numeric strings, or null without a crop. */
    static JsonObject cropMeta(JsonObject meta) {
        JsonObject crop = Json.objAt(meta, "crop");
        if (crop == null) return null;
        JsonObject out = new JsonObject();
        for (String k : new String[]{"x", "y", "width", "height"}) {
            String v = Json.str(crop, k);
            out.addProperty(k, v == null || v.isEmpty() ? "0" : v);
        }
        return Json.obj("crop", out);
    }

    /**
     * ReqMeTravelsTimelineSyncImage {cell: one ReqDiff as JSON text, version, deviceToken}: photos
     * added to a synced cell. The cell's contents are replaced and it gets a new version; the
     * answer is [LogEntity] of that cell.
     */
    private Object syncImage(StubServer.Req r) {
        Store.Travel t = store.memberTravel(r);
        JsonElement sent;
        try {
            sent = Json.parse(Json.str(r.json(), "cell"));
        } catch (RuntimeException e) {
            throw fail(400, "cell must hold one cell as JSON.");
        }
        if (!sent.isJsonObject()) throw fail(400, "cell must hold one cell as JSON.");
        Store.Cell c = t.cells.get(Json.str(sent.getAsJsonObject(), "cellId"));
        if (c == null || c.deleted) throw fail(404, "This cell doesn't exist any more.");
        JsonObject merged = c.contents != null ? c.contents : new JsonObject();
        for (Map.Entry<String, JsonElement> e : contents(Json.objAt(sent.getAsJsonObject(), "contents")).entrySet()) {
            merged.add(e.getKey(), e.getValue());
        }
        c.contents = merged;
        c.insertVersion = ++t.version;
        c.updatedAt = Json.now();
        store.touch(t);
        return Collections.singletonList(views.cell(t, c, r.me.id, false));
    }

    // ---------------------------------------------------------------- diff down

    /** {insert:[LogEntity], delete:[LogEntity], version: head, lastversion: reached by this page} */
    private Object diff(StubServer.Req r) {
        Store.Travel t = store.memberTravel(r);
        int since = r.qInt("version", 0);
        int range = Math.max(1, r.qInt("range", 20));
        TreeMap<Integer, List<Store.Cell>> inserts = new TreeMap<>(), deletes = new TreeMap<>();
        for (Store.Cell c : t.cells.values()) {
            if (c.deleted && c.deleteVersion > since) {
                deletes.computeIfAbsent(c.deleteVersion, k -> new ArrayList<>()).add(c);
            } else if (!c.deleted && c.insertVersion > since) {
                inserts.computeIfAbsent(c.insertVersion, k -> new ArrayList<>()).add(c);
            }
        }
        Set<Integer> versions = new TreeSet<>(inserts.keySet());
        versions.addAll(deletes.keySet());
        List<Store.Cell> ins = new ArrayList<>(), del = new ArrayList<>();
        int reached = since, count = 0;
        boolean all = true;
        for (int version : versions) {
            List<Store.Cell> i = inserts.getOrDefault(version, Collections.emptyList());
            List<Store.Cell> d = deletes.getOrDefault(version, Collections.emptyList());
            if (count > 0 && count + i.size() + d.size() > range) {
                all = false;
                break;
            }
            List<Store.Cell> sorted = new ArrayList<>(i);
            sorted.sort(Comparator.comparingInt(c -> t.order.indexOf(c.cellId)));
            ins.addAll(sorted);
            del.addAll(d);
            count += i.size() + d.size();
            reached = version;
        }
        List<JsonObject> insertJson = new ArrayList<>(), deleteJson = new ArrayList<>();
        for (Store.Cell c : ins) insertJson.add(views.cell(t, c, r.me.id, false));
        for (Store.Cell c : del) deleteJson.add(views.cell(t, c, r.me.id, false));
        return Json.obj("insert", insertJson, "delete", deleteJson, "version", t.version,
                "lastversion", all ? t.version : reached);
    }

    // ---------------------------------------------------------------- photos

    /**
     * Multipart: meta ({"crop":{...}}), status (P0..MR), photoId, deviceToken, image. The file
     * fills every image of the travel's cells with that photo id (or the image at {order} of the
     * cell when no photo id came). Answers {id: the photo id, path, origin}.
     */
    private Object upload(StubServer.Req r) {
        Store.Travel t = store.memberTravel(r);
        Map<String, StubServer.Part> parts = r.parts();
        StubServer.Part image = parts.get("image");
        if (image == null || image.data.length == 0) throw fail(400, "The image part is missing.");
        String photoId = text(parts.get("photoId"));
        String status = text(parts.get("status"));
        Store.Cell cell = t.cells.get(r.param("cellId"));
        int order = r.intParam("order");
        JsonArray cellImages = cell == null ? new JsonArray() : Json.arrAt(cell.contents, "images");
        JsonObject byOrder = order >= 0 && order < cellImages.size() ? cellImages.get(order).getAsJsonObject() : null;
        if (photoId == null && byOrder != null) photoId = Json.str(byOrder, "id");
        if (photoId == null) photoId = store.randomHex(20);

        Store.Image file = store.saveImage("photos", photoId, image.data, image.contentType, image.fileName);
        StubServer.Part meta = parts.get("meta");
        if (meta != null) {
            try {
                JsonElement m = Json.parse(meta.text());
                file.meta = m.isJsonObject() ? cropMeta(m.getAsJsonObject()) : null;
            } catch (RuntimeException ignored) {
                // an unreadable crop is left out
            }
        }
        store.photos.put(photoId, file);
        boolean matched = false;
        for (Store.Cell c : t.cells.values()) {
            for (JsonElement e : Json.arrAt(c.contents, "images")) {
                if (photoId.equals(Json.str(e.getAsJsonObject(), "id"))) {
                    attach(e.getAsJsonObject(), file, status);
                    matched = true;
                }
            }
        }
        if (!matched && byOrder != null) {
            byOrder.addProperty("id", photoId);
            attach(byOrder, file, status);
        }
        return Json.obj("id", photoId, "path", file.path, "origin", store.imageOrigin);
    }

    private static String text(StubServer.Part part) {
        return part == null || part.text().trim().isEmpty() ? null : part.text().trim();
    }

    /** MeTravelsTimelineImagesDownloadEntity {count, text, images:[ImageEntity]} of one cell. */
    private Object cellImages(StubServer.Req r) {
        Store.Travel t = store.memberTravel(r);
        Store.Cell c = t.cells.get(r.param("cellId"));
        if (c == null) throw fail(404, "This cell doesn't exist.");
        List<JsonObject> images = new ArrayList<>();
        for (JsonElement e : Json.arrAt(c.contents, "images")) images.add(views.photo(c, e.getAsJsonObject(), false));
        return Json.obj("count", Json.num(c.contents, "count", images.size()), "text", Json.str(c.contents, "text"),
                "images", images);
    }

    /** [TravelsImagesEntity {photoId, cellId, order}]: photos in live cells that have no file yet. */
    private Object waitingPhotos(StubServer.Req r) {
        Store.Travel t = store.memberTravel(r);
        List<JsonObject> out = new ArrayList<>();
        for (Store.Cell c : store.liveCells(t)) {
            JsonArray images = Json.arrAt(c.contents, "images");
            for (int i = 0; i < images.size(); i++) {
                JsonObject img = images.get(i).getAsJsonObject();
                if (!img.has("path") && Json.str(img, "id") != null) {
                    out.add(Json.obj("photoId", Json.str(img, "id"), "cellId", c.cellId, "order", Json.num(img, "order", i)));
                }
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- likes

    /** GET (change 0), POST (1) or DELETE (-1) of my like; keyed by the ancestor cell id. */
    private Object like(StubServer.Req r, int change) {
        Store.Travel t = store.visibleTravel(r);
        String key = r.param("cellId");
        Set<Integer> likes = t.likes.computeIfAbsent(key, k -> new HashSet<>());
        if (change > 0 && likes.add(r.me.id)) {
            store.touch(t);
            Store.Cell cell = null;
            for (Store.Cell c : t.cells.values()) {
                if (key.equals(c.likeKey()) && (cell == null || !c.deleted)) cell = c;
            }
            int author = cell != null ? cell.userId : t.ownerId;
            if (author != r.me.id && store.users.containsKey(author)) {
                store.addActivity(author, r.me, t.id, "travel", "like", "<b>" + TravelApi.html(TravelApi.display(r.me))
                        + "</b> liked your story in <b>" + TravelApi.html(t.title) + "</b>.");
            }
        } else if (change < 0 && likes.remove(r.me.id)) {
            store.touch(t);
        }
        return views.like(t, key, r.me.id);
    }

    /** [MeTravelsTimelineLikeEntity], one per live cell's like key. */
    private Object likes(StubServer.Req r) {
        Store.Travel t = store.visibleTravel(r);
        Set<String> keys = new LinkedHashSet<>();
        for (Store.Cell c : store.liveCells(t)) keys.add(c.likeKey());
        List<JsonObject> out = new ArrayList<>();
        for (String key : keys) out.add(views.like(t, key, r.me.id));
        return out;
    }

    // ---------------------------------------------------------------- view mode

    /** [TravelsTimelineEntity]: live cells in order, after sinceId (a cell id), at most count. */
    private Object viewTimeline(StubServer.Req r) {
        Store.Travel t = store.visibleTravel(r);
        List<Store.Cell> live = store.liveCells(t);
        int start = 0;
        if (r.q("sinceId") != null) {
            int index = t.order.indexOf(r.q("sinceId"));
            start = index < 0 ? live.size() : index + 1;
        }
        int count = r.qInt("count", 0);
        int end = count > 0 ? Math.min(live.size(), start + count) : live.size();
        List<JsonObject> out = new ArrayList<>();
        for (Store.Cell c : live.subList(Math.min(start, end), end)) out.add(views.cell(t, c, r.me.id, true));
        return out;
    }
}
