/*
 * Part of the replacement backend (stand-in for the app's server, see StubServer): notices (from
 * data.json, with per-user read flags), the activity feed, banners, inspiration themes, tags,
 * search, top stories, recommended sections and nearby places.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class FeedApi {
    private final Store store;
    private final Views views;

    FeedApi(Store store, Views views) {
        this.store = store;
        this.views = views;
    }

    void register(StubServer s) {
        s.route("GET", "notice", true, this::notices);
        s.route("POST", "notice/{noticeId}/read", true, this::readNotice);
        s.route("GET", "activity", true, this::activities);
        s.route("POST", "activity/read", true, this::readActivities);
        s.route("GET", "banner", true, this::banners);
        s.route("GET", "inspiration", true, this::inspirations);
        s.route("GET", "tag/recommend", true, this::recommendedTags);
        s.route("GET", "tag/{tag}", true, this::travelsWithTag);
        s.route("GET", "search/travels", true, this::searchTravels);
        s.route("GET", "search/users", true, this::searchUsers);
        s.route("GET", "travels/top-story", true, this::topStories);
        s.route("GET", "travels/recommended", true, this::recommended);
        s.route("GET", "location/places", true, this::places);
    }

    // ---------------------------------------------------------------- notices and activities

    private Object notices(StubServer.Req r) {
        Set<String> read = store.readNotices.getOrDefault(r.me.id, Collections.emptySet());
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.dataList("notices")) {
            JsonObject n = Json.copy(e).getAsJsonObject();
            n.addProperty("isRead", read.contains(Json.str(n, "id")));
            out.add(n);
        }
        return out;
    }

    private Object readNotice(StubServer.Req r) {
        String id = r.param("noticeId");
        for (JsonElement e : store.dataList("notices")) {
            if (id.equals(Json.str(e.getAsJsonObject(), "id"))) {
                store.readNotices.computeIfAbsent(r.me.id, k -> new HashSet<>()).add(id);
                return null;
            }
        }
        throw StubServer.fail(404, "No such notice.");
    }

    /** Newest first; offset counts pages of `limit` (the app sends 0, 1, 2, ... with limit 20). */
    private Object activities(StubServer.Req r) {
        int limit = Math.max(1, r.qInt("limit", 20));
        int offset = Math.max(0, r.qInt("offset", 0));
        List<JsonObject> mine = new ArrayList<>();
        for (int i = store.activities.size() - 1; i >= 0; i--) {
            Store.Activity a = store.activities.get(i);
            if (a.userId == r.me.id) mine.add(views.activity(a));
        }
        int from = Math.min(mine.size(), offset * limit);
        return mine.subList(from, Math.min(mine.size(), from + limit));
    }

    private Object readActivities(StubServer.Req r) {
        for (Store.Activity a : store.activities) {
            if (a.userId == r.me.id) a.read = true;
        }
        return null;
    }

    // ---------------------------------------------------------------- discover

    /**
     * Banners from data.json; a tag banner's count is the number of public travels with the tag, a
     * travel banner's storyTitle names the public travel it opens.
     */
    private Object banners(StubServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.dataList("banners")) {
            JsonObject b = Json.copy(e).getAsJsonObject();
            JsonObject contents = Json.objAt(b, "contents");
            String tag = Json.str(contents, "tag");
            if (tag != null && !tag.isEmpty()) contents.addProperty("count", withTag(tag).size());
            // a travel banner names its story by title; it carries the travel (TravelsTopStoryEntity)
            String story = Json.str(contents, "storyTitle");
            for (Store.Travel t : story == null ? new ArrayList<Store.Travel>() : store.publicTravels()) {
                if (story.equals(t.title)) {
                    contents.addProperty("travelId", t.id);
                    contents.add("travel", views.travelLong(t, true, 0));
                }
            }
            contents.remove("storyTitle");
            out.add(b);
        }
        return out;
    }

    /** Themes from data.json; count is the number of public travels with the theme's tag. */
    private Object inspirations(StubServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.dataList("inspirations")) {
            JsonObject i = Json.copy(e).getAsJsonObject();
            i.addProperty("count", withTag(Json.str(i, "tag")).size());
            out.add(i);
        }
        return out;
    }

    private List<Store.Travel> withTag(String tag) {
        List<Store.Travel> found = new ArrayList<>();
        for (Store.Travel t : store.publicTravels()) {
            for (String each : t.tags) {
                if (each.equalsIgnoreCase(tag)) {
                    found.add(t);
                    break;
                }
            }
        }
        found.sort(Comparator.comparingLong((Store.Travel t) -> t.updatedAt).reversed());
        return found;
    }

    /** The most used tags of all travels, then the themes' tags. */
    private Object recommendedTags(StubServer.Req r) {
        Map<String, Integer> counts = new HashMap<>();
        Map<String, String> spelling = new HashMap<>();
        for (Store.Travel t : store.travels.values()) {
            if (t.deleted) continue;
            for (String tag : t.tags) {
                counts.merge(tag.toLowerCase(Locale.ROOT), 1, Integer::sum);
                spelling.putIfAbsent(tag.toLowerCase(Locale.ROOT), tag);
            }
        }
        List<String> keys = new ArrayList<>(counts.keySet());
        keys.sort(Comparator.comparing((String k) -> -counts.get(k)).thenComparing(k -> k));
        Set<String> tags = new LinkedHashSet<>();
        for (String k : keys) tags.add(spelling.get(k));
        for (JsonElement e : store.dataList("inspirations")) {
            String tag = Json.str(e.getAsJsonObject(), "tag");
            if (tag != null && !counts.containsKey(tag.toLowerCase(Locale.ROOT))) tags.add(tag);
        }
        return new ArrayList<>(tags).subList(0, Math.min(tags.size(), 20));
    }

    /** [TravelEntity] with the tag, pages from 1. */
    private Object travelsWithTag(StubServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (Store.Travel t : page(withTag(r.param("tag")), r)) out.add(views.travel(t));
        return out;
    }

    private static <T> List<T> page(List<T> all, StubServer.Req r) {
        int page = Math.max(1, r.qInt("page", 1));
        int perPage = Math.max(1, r.qInt("perPage", 12));
        int from = Math.min(all.size(), (page - 1) * perPage);
        return all.subList(from, Math.min(all.size(), from + perPage));
    }

    /** [SearchListEntity]: public travels matching any word of q in title, tags or author names. */
    private Object searchTravels(StubServer.Req r) {
        String q = r.q("q");
        List<String> words = new ArrayList<>();
        for (String w : (q == null ? "" : q).toLowerCase(Locale.ROOT).split("[\\s#,]+")) {
            if (!w.isEmpty()) words.add(w);
        }
        Map<Store.Travel, Integer> scores = new HashMap<>();
        for (Store.Travel t : store.publicTravels()) {
            StringBuilder text = new StringBuilder(t.title).append(' ').append(String.join(" ", t.tags));
            for (Store.User u : store.members(t)) text.append(' ').append(u.name).append(' ').append(u.displayName);
            String haystack = text.toString().toLowerCase(Locale.ROOT);
            int score = 0;
            for (String w : words) {
                if (haystack.contains(w)) score++;
            }
            if (score > 0 || words.isEmpty()) scores.put(t, score);
        }
        List<Store.Travel> found = new ArrayList<>(scores.keySet());
        found.sort(Comparator.comparing((Store.Travel t) -> -scores.get(t)).thenComparing(t -> -t.updatedAt));
        List<JsonObject> out = new ArrayList<>();
        for (Store.Travel t : page(found, r)) out.add(views.searchItem(t));
        return out;
    }

    /** {user:[UserEntity]} whose name, display name or e-mail holds q; t (a travel) leaves out its authors. */
    private Object searchUsers(StubServer.Req r) {
        String q = r.q("q") == null ? "" : r.q("q").trim().toLowerCase(Locale.ROOT);
        Store.Travel travel = null;
        try {
            travel = r.q("t") == null ? null : store.travels.get(Integer.parseInt(r.q("t")));
        } catch (NumberFormatException ignored) {
            // not a travel id: no one is left out
        }
        List<JsonObject> users = new ArrayList<>();
        for (Store.User u : store.users.values()) {
            if (q.isEmpty() || u.id == r.me.id || (travel != null && store.isMember(travel, u.id))) continue;
            String text = (u.name + " " + u.displayName + " " + u.email).toLowerCase(Locale.ROOT);
            if (text.contains(q)) users.add(views.user(u));
        }
        return Json.obj("user", users);
    }

    /** [TravelsTopStoryEntity]: public travels, most liked first; seed orders the ties. */
    private Object topStories(StubServer.Req r) {
        List<Store.Travel> all = store.publicTravels();
        all.sort(Comparator.comparingInt(t -> t.id));
        Collections.shuffle(all, new Random(r.qLong("seed", 0)));
        all.sort(Comparator.comparingInt((Store.Travel t) -> -store.likeCount(t)));
        List<Store.Travel> page = page(all, r);
        int first = all.indexOf(page.isEmpty() ? null : page.get(0));
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < page.size(); i++) out.add(views.travelLong(page.get(i), true, first + i));
        return out;
    }

    /**
     * RecommendedTravelEntity {section, range:{from,to,total}, travels:[TravelEntity]} for one of
     * the data file's sections ("recent" or "likes" order), items from..to inclusive (to at most total).
     */
    private Object recommended(StubServer.Req r) {
        List<JsonElement> sections = new ArrayList<>();
        for (JsonElement e : store.dataList("sections")) sections.add(e);
        int index = r.qInt("section", 0);
        JsonObject section = index >= 0 && index < sections.size() ? sections.get(index).getAsJsonObject() : null;
        List<Store.Travel> all = section == null ? new ArrayList<>() : store.publicTravels();
        if (section != null && "likes".equals(Json.str(section, "sort"))) {
            all.sort(Comparator.comparingInt((Store.Travel t) -> -store.likeCount(t)).thenComparing(t -> -t.updatedAt));
        } else {
            all.sort(Comparator.comparingLong((Store.Travel t) -> t.createdAt).reversed());
        }
        int from = Math.max(0, r.qInt("from", 0));
        // range.to is the asked end clamped to the total (the app's next-range check reads
        // to < total as "more to come" and asks for to = total at the end of a section)
        int to = Math.min(all.size(), r.qInt("to", from + 16));
        List<JsonObject> travels = new ArrayList<>();
        for (int i = from; i <= Math.min(to, all.size() - 1); i++) travels.add(views.travel(all.get(i)));
        JsonObject sectionJson = Json.obj("id", section == null ? null : Json.str(section, "id"),
                "title", section == null ? null : Json.str(section, "title"), "sectionid", index, "revision", 1,
                "sectionRange", Json.obj("index", index, "count", sections.size()));
        return Json.obj("section", sectionJson, "range", Json.obj("from", from, "to", to, "total", all.size()),
                "travels", travels);
    }

    // ---------------------------------------------------------------- places

    /**
     * LocationPlacesEntity {results:[{name, vicinity, geometry:{location, viewport}}]}: the places
     * of all timeline cells and route nodes plus the data file's, nearest first; name filters by
     * substring, radius (metres) by distance. At most 20.
     */
    private Object places(StubServer.Req r) {
        String[] at = (r.q("location") == null ? "0,0" : r.q("location")).split(",");
        double lat, lng;
        try {
            lat = Double.parseDouble(at[0].trim());
            lng = Double.parseDouble(at[1].trim());
        } catch (RuntimeException e) {
            throw StubServer.fail(400, "location must be \"lat, lng\".");
        }
        String name = r.q("name") == null ? "" : r.q("name").trim().toLowerCase(Locale.ROOT);
        long radius = r.qLong("radius", 0);

        Map<String, JsonObject> places = new HashMap<>();
        for (JsonElement e : store.dataList("places")) {
            JsonObject p = e.getAsJsonObject();
            addPlace(places, Json.str(p, "name"), Json.str(p, "vicinity"), Json.dbl(p, "lat", 0), Json.dbl(p, "lng", 0));
        }
        for (Store.Travel t : store.travels.values()) {
            for (Store.Cell c : t.cells.values()) {
                addPlace(places, c.poi);
                for (JsonElement node : Json.arrAt(c.contents, "nodes")) {
                    if (node.isJsonObject()) addPlace(places, Json.objAt(node.getAsJsonObject(), "place"));
                }
            }
        }
        List<JsonObject> found = new ArrayList<>();
        Map<JsonObject, Double> distance = new HashMap<>();
        for (JsonObject p : places.values()) {
            String placeName = Json.str(p, "name").toLowerCase(Locale.ROOT);
            double d = metres(lat, lng, Json.dbl(p, "lat", 0), Json.dbl(p, "lng", 0));
            if (!placeName.contains(name) || (radius > 0 && d > radius)) continue;
            distance.put(p, d);
            found.add(p);
        }
        found.sort(Comparator.comparingDouble(distance::get));
        List<JsonObject> results = new ArrayList<>();
        for (JsonObject p : found.subList(0, Math.min(found.size(), 20))) {
            double pLat = Json.dbl(p, "lat", 0), pLng = Json.dbl(p, "lng", 0);
            results.add(Json.obj("name", Json.str(p, "name"), "vicinity", Json.str(p, "vicinity"),
                    "geometry", Json.obj("location", Json.obj("lat", pLat, "lng", pLng),
                            "viewport", Json.obj("northeast", Json.obj("lat", pLat + 0.0015, "lng", pLng + 0.0015),
                                    "southwest", Json.obj("lat", pLat - 0.0015, "lng", pLng - 0.0015)))));
        }
        return Json.obj("results", results);
    }

    /** A poi or route-node place: {name, coordinates:{latitude,longitude}, locality, ...}. */
    private void addPlace(Map<String, JsonObject> places, JsonObject place) {
        JsonObject coordinates = Json.objAt(place, "coordinates");
        String name = Json.str(place, "name");
        if (coordinates == null || name == null || name.isEmpty() || name.equals("SOMEWHERE")) return;
        List<String> parts = new ArrayList<>();
        for (String k : new String[]{"thoroughfare", "subLocality", "locality", "administrativeArea"}) {
            String v = Json.str(place, k);
            if (v != null && !v.isEmpty() && !parts.contains(v)) parts.add(v);
        }
        String country = Json.str(Json.objAt(place, "country"), "country");
        if (country != null && !country.isEmpty()) parts.add(country);
        addPlace(places, name, String.join(", ", parts),
                Json.dbl(coordinates, "latitude", 0), Json.dbl(coordinates, "longitude", 0));
    }

    private static void addPlace(Map<String, JsonObject> places, String name, String vicinity, double lat, double lng) {
        if (name == null) return;
        String key = name.toLowerCase(Locale.ROOT) + String.format(Locale.ROOT, "@%.4f,%.4f", lat, lng);
        places.putIfAbsent(key, Json.obj("name", name, "vicinity", vicinity == null ? "" : vicinity, "lat", lat, "lng", lng));
    }

    /** Great-circle distance in metres. */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
