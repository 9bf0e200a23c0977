package com.evdeto.volo.settings;

import com.google.gson.Gson;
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
 * Another person's phone (or the test user's own account seen from another phone): signs up or in
 * on the test's replacement server (volo.api.url) and acts through the endpoints the app calls, so
 * that the phone under test gets invitations, activities and timeline changes from someone else.
 */
final class OtherPhone {
    static final String PASSWORD = "secret12345";

    final String name;
    final int id;
    private final String token;

    private OtherPhone(JsonObject userAndToken) {
        JsonObject user = userAndToken.getAsJsonObject("user");
        name = user.get("name").getAsString();
        id = user.get("id").getAsInt();
        token = userAndToken.getAsJsonObject("token").get("accessToken").getAsString();
    }

    static OtherPhone signUp(String name) {
        return new OtherPhone(call("POST", "signup", null, "{\"name\":\"" + name + "\",\"email\":\"" + name
                + "@example.com\",\"password\":\"" + PASSWORD + "\"}").getAsJsonObject());
    }

    static OtherPhone logIn(String name) {
        return new OtherPhone(call("POST", "login", null,
                "{\"email\":\"" + name + "\",\"password\":\"" + PASSWORD + "\"}").getAsJsonObject());
    }

    /** A new travel of mine, with someone invited to write it with me; returns its server id. */
    int inviteToNewTravel(String title, OtherPhone invitee) {
        int travel = call("POST", "users/me/travels", token, "{\"tid\":\"other-" + System.nanoTime() + "\",\"title\":\""
                + title + "\",\"timezone\":{\"name\":\"Asia/Seoul\",\"offsetFromGMT\":32400}}").getAsJsonObject().get("id").getAsInt();
        call("POST", "users/me/travels/" + travel + "/authors/" + invitee.id, token, null);
        return travel;
    }

    void accept(int travel, OtherPhone inviter) {
        call("PUT", "users/me/travels/" + travel + "/authors/" + inviter.id, token, "{\"status\":2}");
    }

    /** A text cell written on this phone and synced into the travel's timeline. */
    void write(int travel, String text) {
        long now = System.currentTimeMillis() / 1000;
        call("POST", "users/me/travels/" + travel + "/timeline/sync", token, "{\"version\":0,\"delete\":[],\"insert\":[{\"cellId\":\"other-"
                + System.nanoTime() + "\",\"type\":\"text\",\"timestamp\":" + now + ",\"displayTime\":" + now
                + ",\"timezone\":{\"name\":\"Asia/Seoul\",\"offsetFromGMT\":32400},\"contents\":{\"text\":\"" + text + "\",\"stickerName\":\"\"}}]}");
    }

    JsonElement get(String path) {
        return call("GET", path, token, null);
    }

    /** The "api" object of a push this person's action sends to another phone. */
    String pushApi(String action, int travel) {
        return "{\"api\":{\"group\":\"invitation\",\"action\":\"" + action + "\",\"sender\":\"phone-" + id + "\",\"contents\":{\"travelId\":"
                + travel + ",\"invitor\":{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"email\":\"\",\"displayName\":\"" + name
                + "\",\"description\":\"\",\"profileImage\":{}}}}}";
    }

    private static JsonElement call(String method, String path, String token, String body) {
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
