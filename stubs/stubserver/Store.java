/*
 * Part of the replacement backend (stand-in for the app's server, see StubServer): the in-memory
 * store. It keeps what the app sends (users, tokens, images, travels, authors, timeline cells and
 * versions, likes, activities, read flags) and the fixed content of the data file (notices,
 * banners, inspiration themes, sections, countries, places). All access happens under the store's
 * lock (StubServer serialises the handlers on it).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {

    static final class User {
        int id;
        String name, email, password, displayName = "", description = "";
        Image profileImage;
        String facebookId, facebookName, facebookEmail;
        JsonObject policy;
        long createdAt, updatedAt, lastLogin;
    }

    static final class Token {
        int id, userId;
        String accessToken, refreshToken;
        long createdAt, updatedAt, accessExpiresAt, refreshExpiresAt;
    }

    /** An uploaded file, served back at origin + "/" + path. */
    static final class Image {
        String id, path, contentType;
        JsonObject meta;
        byte[] data;
    }

    static final class Travel {
        int id, ownerId;
        String tid, title, url, privacyUserId = "";
        long startDate, createdAt, updatedAt;
        Long endDate;
        boolean hasDate, deleted;
        int privacy = 1;
        List<String> tags = new ArrayList<>();
        JsonObject timezone, coverImage;
        /** Accepted co-authors, in order of acceptance (the owner is not in here). */
        Set<Integer> authors = new LinkedHashSet<>();
        /** Change cursor for users/me/travels/diff. */
        long seq;
        /** Timeline head version. */
        int version;
        Map<String, Cell> cells = new LinkedHashMap<>();
        /** Live cell ids in timeline order. */
        List<String> order = new ArrayList<>();
        /** Like key (ancestor cell id) to the ids of the users who like it. */
        Map<String, Set<Integer>> likes = new HashMap<>();
    }

    static final class Cell {
        String cellId, ancestorCellId, previousCellId = "top", type;
        int userId, insertVersion, deleteVersion;
        long timestamp, displayTime, createdAt, updatedAt;
        JsonObject poi, coordinates, timezone, contents;
        boolean isWatch, deleted;

        String likeKey() {
            return ancestorCellId != null && !ancestorCellId.isEmpty() ? ancestorCellId : cellId;
        }
    }

    static final class Invitation {
        int id, travelId, invitor, invitee;
        String status = "pending";
        long createdAt, updatedAt;
    }

    static final class Activity {
        int id, userId, travelId;
        String group, action, message;
        Image profileImage;
        long timestamp;
        boolean read;
    }

    /** A travel that left a user's list (deleted, or the user left it) at a given cursor. */
    static final class Removal {
        final int userId, travelId;
        final long seq;

        Removal(int userId, int travelId, long seq) {
            this.userId = userId;
            this.travelId = travelId;
            this.seq = seq;
        }
    }

    final String origin;
    /**
     * Where images are served: origin + "/withvolo", the service's name in the path as its image host
     * had it in the name (the app's travel list loads a cover by its URL only when the URL names the
     * service, else from its own cached file).
     */
    final String imageOrigin;
    final JsonObject data;
    final long accessTtlSeconds = Long.getLong("stubserver.accessTtl", 24 * 3600L);
    /** Refresh token lifetime in seconds (stubserver.refreshTtl); 0, the default, is for ever. */
    final long refreshTtlSeconds = Long.getLong("stubserver.refreshTtl", 0L);

    private final SecureRandom random = new SecureRandom();
    private int ids = 0;
    long clock = 0;

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Token> accessTokens = new HashMap<>();
    final Map<String, Token> refreshTokens = new HashMap<>();
    /** Uploaded files by path. */
    final Map<String, Image> images = new HashMap<>();
    /** Timeline photo files by the client's photo id. */
    final Map<String, Image> photos = new HashMap<>();
    final Map<Integer, Travel> travels = new LinkedHashMap<>();
    final List<Invitation> invitations = new ArrayList<>();
    final List<Activity> activities = new ArrayList<>();
    final List<Removal> removals = new ArrayList<>();
    final Map<Integer, Set<String>> readNotices = new HashMap<>();
    final Map<String, Integer> tagIds = new HashMap<>();

    Store(String origin) throws IOException {
        this.origin = origin;
        this.imageOrigin = origin + "/withvolo";
        this.data = Json.parse(loadDataFile().replace("{origin}", origin)).getAsJsonObject();
        Seed.load(this);
    }

    // ---------------------------------------------------------------- ids, tokens, clock

    int nextId() {
        return ++ids;
    }

    long tick() {
        return ++clock;
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    Token issueToken(User user) {
        Token t = new Token();
        t.id = nextId();
        t.userId = user.id;
        t.accessToken = randomHex(20);
        t.refreshToken = randomHex(24);
        t.createdAt = t.updatedAt = Json.now();
        t.accessExpiresAt = t.createdAt + accessTtlSeconds;
        t.refreshExpiresAt = refreshTtlSeconds > 0 ? t.createdAt + refreshTtlSeconds : 0;
        accessTokens.put(t.accessToken, t);
        refreshTokens.put(t.refreshToken, t);
        user.lastLogin = t.createdAt;
        return t;
    }

    /**
     * Gives the token a new access token; the refresh token stays. The access tokens issued before
     * stay valid until they expire (another request may still carry one).
     */
    Token refresh(Token t) {
        Token old = new Token();
        old.id = t.id;
        old.userId = t.userId;
        old.accessToken = t.accessToken;
        old.refreshToken = t.refreshToken;
        old.accessExpiresAt = t.accessExpiresAt;
        accessTokens.put(old.accessToken, old);
        long now = Json.now();
        accessTokens.values().removeIf(a -> a.accessExpiresAt < now);
        t.accessToken = randomHex(20);
        t.updatedAt = Json.now();
        t.accessExpiresAt = t.updatedAt + accessTtlSeconds;
        accessTokens.put(t.accessToken, t);
        return t;
    }

    void revoke(Token t) {
        accessTokens.values().removeIf(a -> a.refreshToken.equals(t.refreshToken));
        refreshTokens.remove(t.refreshToken);
    }

    // ---------------------------------------------------------------- users and images

    User userByEmailOrName(String key) {
        if (key == null) return null;
        for (User u : users.values()) {
            if (key.equalsIgnoreCase(u.email) || key.equalsIgnoreCase(u.name)) return u;
        }
        return null;
    }

    User userByFacebookId(String facebookId) {
        for (User u : users.values()) {
            if (facebookId != null && facebookId.equals(u.facebookId)) return u;
        }
        return null;
    }

    /** A unique user name made from a display name or e-mail, e.g. "Jane Doe" gives "janedoe". */
    String uniqueName(String base) {
        String name = base == null ? "" : base.toLowerCase().replaceAll("[^a-z0-9]", "");
        if (name.isEmpty()) name = "traveler";
        String candidate = name;
        for (int i = 2; userByEmailOrName(candidate) != null; i++) candidate = name + i;
        return candidate;
    }

    Image saveImage(String folder, String id, byte[] bytes, String contentType, String fileName) {
        Image img = new Image();
        img.id = id != null ? id : randomHex(20);
        img.data = bytes;
        img.contentType = contentType != null ? contentType : "application/octet-stream";
        img.path = folder + "/" + img.id.replaceAll("[^A-Za-z0-9_-]", "_") + extension(fileName, img.contentType);
        images.put(img.path, img);
        return img;
    }

    private static String extension(String fileName, String contentType) {
        if (fileName != null && fileName.lastIndexOf('.') > 0) {
            String ext = fileName.substring(fileName.lastIndexOf('.')).toLowerCase();
            if (ext.matches("\\.[a-z0-9]{1,5}")) return ext;
        }
        if (contentType.contains("png")) return ".png";
        if (contentType.contains("gif")) return ".gif";
        return ".jpg";
    }

    // ---------------------------------------------------------------- travels

    /** The travel named by the request's {travelId}; a missing or deleted one is a 404. */
    Travel travel(StubServer.Req r) {
        Travel t = travels.get(r.intParam("travelId"));
        if (t == null || t.deleted) throw StubServer.fail(404, "This travel doesn't exist any more.");
        return t;
    }

    /** A travel the signed-in user may read: theirs, or someone's public one. */
    Travel visibleTravel(StubServer.Req r) {
        Travel t = travel(r);
        if (!isVisible(t, r.me.id)) throw StubServer.fail(404, "This travel is private.");
        return t;
    }

    /** A travel the signed-in user writes in (owner or accepted co-author). */
    Travel memberTravel(StubServer.Req r) {
        Travel t = travel(r);
        if (!isMember(t, r.me.id)) throw StubServer.fail(404, "You are not an author of this travel.");
        return t;
    }

    boolean isMember(Travel t, int userId) {
        return t.ownerId == userId || t.authors.contains(userId);
    }

    boolean isVisible(Travel t, int userId) {
        return !t.deleted && (t.privacy != 2 || isMember(t, userId));
    }

    /** Owner first, then the accepted co-authors. */
    List<User> members(Travel t) {
        List<User> list = new ArrayList<>();
        list.add(users.get(t.ownerId));
        for (int id : t.authors) {
            if (users.containsKey(id)) list.add(users.get(id));
        }
        return list;
    }

    void touch(Travel t) {
        t.seq = tick();
        t.updatedAt = Json.now();
    }

    void removeFromList(Travel t, int userId) {
        removals.add(new Removal(userId, t.id, tick()));
    }

    int likeCount(Travel t) {
        int n = 0;
        for (Set<Integer> s : t.likes.values()) n += s.size();
        return n;
    }

    List<Cell> liveCells(Travel t) {
        List<Cell> list = new ArrayList<>();
        for (String id : t.order) list.add(t.cells.get(id));
        return list;
    }

    List<Travel> publicTravels() {
        List<Travel> list = new ArrayList<>();
        for (Travel t : travels.values()) {
            if (!t.deleted && t.privacy != 2) list.add(t);
        }
        return list;
    }

    int tagId(String tag) {
        return tagIds.computeIfAbsent(tag.toLowerCase(), k -> tagIds.size() + 1);
    }

    Invitation pendingInvitation(int travelId, int invitee) {
        for (Invitation i : invitations) {
            if (i.travelId == travelId && i.invitee == invitee && i.status.equals("pending")) return i;
        }
        return null;
    }

    void addActivity(int toUserId, User actor, int travelId, String group, String action, String message) {
        Activity a = new Activity();
        a.id = nextId();
        a.userId = toUserId;
        a.travelId = travelId;
        a.group = group;
        a.action = action;
        a.message = message;
        a.profileImage = actor != null ? actor.profileImage : null;
        a.timestamp = Json.now();
        activities.add(a);
    }

    /** Country name by ISO code from the data file, or null. */
    String countryName(String iso) {
        for (JsonElement e : dataList("countries")) {
            JsonObject c = e.getAsJsonObject();
            if (iso != null && iso.equalsIgnoreCase(Json.str(c, "isoCountryCode"))) return Json.str(c, "country");
        }
        return null;
    }

    JsonArray dataList(String key) {
        return Json.arrAt(data, key);
    }

    // ---------------------------------------------------------------- data file

    /**
     * data.json is looked for at -Dstubserver.data, then as the class path resource
     * /stubserver/data.json, then as stubs/stubserver/data.json above the working directory or
     * above the folder the classes were loaded from.
     */
    private static String loadDataFile() throws IOException {
        String prop = System.getProperty("stubserver.data");
        if (prop != null) return new String(Files.readAllBytes(Paths.get(prop)), StandardCharsets.UTF_8);
        try (InputStream in = Store.class.getResourceAsStream("/stubserver/data.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        List<Path> starts = new ArrayList<>();
        starts.add(Paths.get("").toAbsolutePath());
        try {
            starts.add(Paths.get(Store.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (Exception ignored) {
            // no code source: the working directory alone is searched
        }
        for (Path dir : starts) {
            for (Path d = dir; d != null; d = d.getParent()) {
                Path f = d.resolve("stubs/stubserver/data.json");
                if (Files.isRegularFile(f)) return new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
            }
        }
        throw new IOException("stubserver: data.json not found (set -Dstubserver.data=<path>)");
    }
}
