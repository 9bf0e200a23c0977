/*
 * Part of the replacement backend (stand-in for the app's server, see StubServer): the other
 * people a fresh server already holds. data.json's "people" become users (they can log in with
 * their password) and its "stories" their travels, each with a timeline of text cells, so that
 * Discover, search, tag lists, someone else's home and a read-only timeline have something to
 * show on a fresh server. A story with "repeat": n is made n times, titled "<title> 1..n".
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

final class Seed {
    private Seed() {
    }

    static void load(Store store) {
        Map<String, Store.User> byName = new HashMap<>();
        long now = Json.now();
        for (JsonElement e : store.dataList("people")) {
            JsonObject p = e.getAsJsonObject();
            Store.User u = new Store.User();
            u.id = store.nextId();
            u.name = Json.str(p, "name");
            u.email = Json.str(p, "email");
            u.password = Json.str(p, "password");
            u.displayName = nonNull(Json.str(p, "displayName"));
            u.description = nonNull(Json.str(p, "description"));
            u.createdAt = u.updatedAt = now - 86400L * 30;
            store.users.put(u.id, u);
            byName.put(u.name, u);
        }
        // older first: the first story of the file is the oldest
        long age = 0;
        for (JsonElement e : store.dataList("stories")) age += Math.max(1, Json.num(e.getAsJsonObject(), "repeat", 1));
        for (JsonElement e : store.dataList("stories")) {
            JsonObject s = e.getAsJsonObject();
            int repeat = Math.max(1, Json.num(s, "repeat", 1));
            for (int k = 1; k <= repeat; k++) {
                String title = Json.str(s, "title") + (Json.num(s, "repeat", 0) > 0 ? " " + k : "");
                travel(store, byName, s, title, now - 3600L * age--);
            }
        }
    }

    private static void travel(Store store, Map<String, Store.User> byName, JsonObject s, String title, long createdAt) {
        Store.User owner = byName.get(Json.str(s, "owner"));
        Store.Travel t = new Store.Travel();
        t.id = store.nextId();
        t.ownerId = owner.id;
        t.tid = "seed-" + t.id;
        t.title = title;
        t.createdAt = t.updatedAt = createdAt;
        t.startDate = createdAt - 86400L * 3;
        t.endDate = createdAt - 86400L;
        t.hasDate = true;
        t.privacy = Json.num(s, "privacy", 1) == 2 ? 2 : 1;
        t.url = "http://" + owner.name + ".localhost:" + store.origin.replaceFirst(".*:", "") + "/travels/" + t.id;
        t.tags = new ArrayList<>();
        for (JsonElement tag : Json.arrAt(s, "tags")) t.tags.add(tag.getAsString());
        t.coverImage = Json.obj("id", "seed-cover", "path", "cover/default_coverimg_0" + (1 + t.id % 8) + ".jpg",
                "origin", store.imageOrigin);
        t.timezone = Json.obj("name", "Asia/Seoul", "offsetFromGMT", 32400);
        for (JsonElement author : Json.arrAt(s, "authors")) t.authors.add(byName.get(author.getAsString()).id);

        List<String> texts = new ArrayList<>();
        for (JsonElement text : Json.arrAt(s, "texts")) texts.add(text.getAsString());
        for (int n = texts.size() + 1, more = Json.num(s, "moreNotes", 0); more > 0; more--, n++) texts.add("Note " + n + " of " + title);
        t.version = 1;
        long when = t.startDate;
        for (String text : texts) {
            Store.Cell c = new Store.Cell();
            c.cellId = "seed-" + t.id + "-" + (t.order.size() + 1);
            c.ancestorCellId = c.cellId;
            c.previousCellId = t.order.isEmpty() ? "top" : t.order.get(t.order.size() - 1);
            c.type = "text";
            c.userId = owner.id;
            c.timestamp = when += 1800;
            c.timezone = Json.copy(t.timezone).getAsJsonObject();
            c.contents = Json.obj("text", text, "stickerName", "");
            c.insertVersion = 1;
            c.createdAt = c.updatedAt = createdAt;
            t.cells.put(c.cellId, c);
            t.order.add(c.cellId);
        }
        for (JsonElement liker : Json.arrAt(s, "likedBy")) {
            if (!t.order.isEmpty()) {
                t.likes.computeIfAbsent(t.order.get(0), k -> new HashSet<>()).add(byName.get(liker.getAsString()).id);
            }
        }
        t.seq = store.tick();
        store.travels.put(t.id, t);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
