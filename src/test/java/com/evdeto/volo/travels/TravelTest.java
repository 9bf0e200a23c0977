package com.evdeto.volo.travels;

import android.view.View;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.start.JobTest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The travel jobs' common steps: a new user signs up by e-mail and opens the My tab; a travel is
 * made with the "+" button. Also what a test reads back: the app's database, the replacement
 * server (through its API, as the signed-in user or as another install of the same user) and the
 * latest toast.
 */
public abstract class TravelTest extends JobTest {

    /** Signs up a new user through the intro's e-mail sign-up and opens the My tab; returns its id. */
    protected String signUp() {
        String id = unique("tr");
        play("launch", "wait 1500", "click btn_app_start", "wait 500", "click llayout_email_login", "wait 800",
                "text edit_join_id " + id, "text edit_join_email " + id + "@example.com",
                "text edit_join_password secret1234", "text edit_join_password_check secret1234",
                "click btn_join", "wait 1500", "click \"My\"", "wait 1000");
        return id;
    }

    /** Makes a travel with the default cover from the My tab, opens its timeline and comes back. */
    protected void createTravel(String title) {
        play("click fab", "wait 1500", "text edit_cover_title " + title, "click btn_right1", "wait 2500",
                "back", "wait 1500");
    }

    /** The gallery holds three small photos (JPEG and PNG) made here. */
    protected void galleryPhotos() throws IOException {
        File dir = new File("target/job-photos");
        dir.mkdirs();
        String[][] photos = {{"beach.jpg", "jpg", "3a7bd5"}, {"city.jpg", "jpg", "2a9d8f"}, {"peak.png", "png", "d53a3a"}};
        for (String[] p : photos) {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(640, 480, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = image.createGraphics();
            g.setColor(new java.awt.Color(Integer.parseInt(p[2], 16)));
            g.fillRect(0, 0, 640, 480);
            g.dispose();
            javax.imageio.ImageIO.write(image, p[1], new File(dir, p[0]));
        }
        play("gallery " + dir.getPath());
    }

    protected List<VLOTravel> dbTravels() {
        return VoloApplication.getVloLocalStorage().loadTravels();
    }

    protected VLOTravel dbTravel(String title) {
        for (VLOTravel t : dbTravels()) if (title.equals(t.title)) return t;
        return null;
    }

    protected String token() {
        return VoloApplication.getVloLocalStorage().getAuthToken().accessToken;
    }

    /** My travels on the server, by title. */
    protected JsonObject serverTravel(String title) throws IOException {
        for (JsonElement e : api("GET", "users/me/travels", null).getAsJsonArray()) {
            if (title.equals(e.getAsJsonObject().get("title").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** A request to the replacement server as the signed-in user (another install of the same user). */
    protected JsonElement api(String method, String path, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("volo.api.url") + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Bearer " + token());
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        if (c.getResponseCode() != 200) throw new IOException(method + " " + path + ": " + c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            String text = body.toString("UTF-8");
            return text.isEmpty() ? new JsonObject() : new JsonParser().parse(text);
        }
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected View view(int id) {
        return phone.currentActivity().findViewById(id);
    }

    protected static List<String> strings(JsonElement array) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : array.getAsJsonArray()) out.add(e.getAsString());
        return out;
    }
}
