package com.evdeto.volo.start;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The other person of a job (or the test's user seen from another phone), on their own phone: signs
 * up or in on the test's replacement server (volo.api.url) and does their part through the same
 * endpoints the app calls. The phone under test is always the app itself.
 */
public final class OtherDevice {
    public static final String PASSWORD = "secret12345";

    public final String name;
    public final int id;
    private final String token;

    private OtherDevice(JsonObject userAndToken) {
        JsonObject user = userAndToken.getAsJsonObject("user");
        name = user.get("name").getAsString();
        id = user.get("id").getAsInt();
        token = userAndToken.getAsJsonObject("token").get("accessToken").getAsString();
    }

    /** A new person on the server. */
    public static OtherDevice signUp(String name) {
        return new OtherDevice(call("POST", "signup", null,
                "{\"name\":\"" + name + "\",\"email\":\"" + name + "@example.com\",\"password\":\"" + PASSWORD + "\"}").getAsJsonObject());
    }

    /** Someone already on the server (e.g. signed up in the app) on another phone. */
    public static OtherDevice logIn(String name) {
        return new OtherDevice(call("POST", "login", null,
                "{\"email\":\"" + name + "\",\"password\":\"" + PASSWORD + "\"}").getAsJsonObject());
    }

    /** A private travel of mine (kept out of everyone's Discover feed); returns its server id. */
    public int createTravel(String title) {
        return createTravel(title, 2);
    }

    /** A travel of mine with that privacy type (1 public, 2 private); returns its server id. */
    public int createTravel(String title, int privacy) {
        String body = "{\"tid\":\"other-" + System.nanoTime() + "\",\"title\":\"" + title + "\",\"startDate\":\"1765000000\","
                + "\"endDate\":\"\",\"hasDate\":\"true\",\"timezone\":{\"name\":\"Asia/Seoul\",\"offsetFromGMT\":32400},"
                + "\"privacy\":{\"userId\":\"" + id + "\",\"type\":" + privacy + "},\"tags\":[]}";
        return call("POST", "users/me/travels", token, body).getAsJsonObject().get("id").getAsInt();
    }

    /** A text log at the top of my travel's timeline. */
    public void writeText(int travelId, String text) {
        writeText(travelId, text, 1765003600);
    }

    /** A text log at the top of my travel's timeline, at that display time (epoch seconds). */
    public void writeText(int travelId, String text, long displayTime) {
        String cell = "{\"userId\":\"" + id + "\",\"cellId\":\"cell-" + System.nanoTime() + "\",\"previousCellId\":\"top\","
                + "\"travelId\":" + travelId + ",\"type\":\"text\",\"timestamp\":1765003600,\"displayTime\":" + displayTime + ","
                + "\"timezone\":{\"name\":\"Asia/Seoul\",\"offsetFromGMT\":32400},\"contents\":{\"text\":\"" + text + "\",\"stickerName\":\"\"},\"isWatch\":0}";
        call("POST", "users/me/travels/" + travelId + "/timeline/sync", token,
                "{\"insert\":[" + cell + "],\"delete\":[],\"version\":0,\"deviceToken\":\"other\"}");
    }

    public void invite(int travelId, OtherDevice who) {
        call("POST", "users/me/travels/" + travelId + "/authors/" + who.id, token, null);
    }

    /** The server id of my travel with that title, or -1 while it isn't there. */
    public int travelId(String title) {
        for (JsonElement e : call("GET", "users/me/travels", token, null).getAsJsonArray()) {
            if (e.getAsJsonObject().get("title").getAsString().equals(title)) return e.getAsJsonObject().get("id").getAsInt();
        }
        return -1;
    }

    /** Answers the invitation from inviter to travelId: 2 accepts, 3 declines. */
    public void answer(int travelId, OtherDevice inviter, int status) {
        call("PUT", "users/me/travels/" + travelId + "/authors/" + inviter.id, token, "{\"status\":" + status + "}");
    }

    /** {invite:[...], accept:[...]} of a travel I write in. */
    public JsonObject authors(int travelId) {
        return call("GET", "users/me/travels/" + travelId + "/authors", token, null).getAsJsonObject();
    }

    /** The invitations to me that wait for an answer. */
    public JsonArray invitations() {
        return call("GET", "users/me/authors", token, null).getAsJsonArray();
    }

    /** Titles of the travels in my list. */
    public String travelTitles() {
        StringBuilder out = new StringBuilder();
        for (JsonElement e : call("GET", "users/me/travels", token, null).getAsJsonArray()) {
            out.append(e.getAsJsonObject().get("title").getAsString()).append('|');
        }
        return out.toString();
    }

    /** The messages of my activity feed, newest first. */
    public String activity() {
        StringBuilder out = new StringBuilder();
        for (JsonElement e : call("GET", "activity?limit=20&offset=0", token, null).getAsJsonArray()) {
            out.append(e.getAsJsonObject().get("message").getAsString()).append('|');
        }
        return out.toString();
    }

    /** The names in one list ("invite" or "accept") of a travel's authors. */
    public static String names(JsonObject authors, String list) {
        StringBuilder out = new StringBuilder();
        for (JsonElement e : authors.getAsJsonArray(list)) out.append(e.getAsJsonObject().get("name").getAsString()).append(' ');
        return out.toString().trim();
    }

    /** A GET of mine (path under the base URL). */
    public JsonElement get(String path) {
        return call("GET", path, token, null);
    }

    /** The "api" object of a push this person's action (on travel) sends to another phone. */
    public String pushApi(String action, int travel) {
        return "{\"api\":{\"group\":\"invitation\",\"action\":\"" + action + "\",\"sender\":\"phone-" + id + "\",\"contents\":{\"travelId\":"
                + travel + ",\"invitor\":{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"email\":\"\",\"displayName\":\"" + name
                + "\",\"description\":\"\",\"profileImage\":{}}}}}";
    }

    /** One call to the server (path under the base URL; token may be null); a status of 400 or more throws. */
    public static JsonElement call(String method, String path, String token, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("volo.api.url") + path).openConnection();
            c.setRequestMethod(method);
            if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = c.getResponseCode();
            String text = read(code < 400 ? c.getInputStream() : c.getErrorStream());
            if (code >= 400) throw new IllegalStateException(method + " " + path + " -> " + code + " " + text);
            return new Gson().fromJson(text.isEmpty() ? "null" : text, JsonElement.class);
        } catch (IOException e) {
            throw new IllegalStateException(method + " " + path, e);
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) return "";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        return bytes.toString(StandardCharsets.UTF_8);
    }
}
