package com.evdeto.volo.account;

import android.app.Activity;
import android.view.View;

import com.evdeto.volo.R;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.repository.data.model.VLOAuthToken;
import com.evdeto.volo.repository.data.model.VLOUser;
import com.evdeto.volo.start.JobTest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;


/**
 * Base of the account tests: the Facebook identity and the locale a test sets are undone after it.
 */
public abstract class AccountJobTest extends JobTest {

    static final String PASSWORD = "secretpass1";

    private Locale locale;


    @Before
    public void keepLocale() {
        locale = Locale.getDefault();
    }

    @After
    public void forgetPhoneSettings() {
        Locale.setDefault(locale);
        System.clearProperty("facebook.id");
        System.clearProperty("facebook.name");
        System.clearProperty("facebook.email");
    }

    // ---------------------------------------------------------------- the phone

    /** Launches a fresh install and leaves the walkthrough: the intro buttons show. */
    void openIntro() {
        play("launch");
        await("the walkthrough", () -> shown(R.id.btn_app_start));
        play("click btn_app_start");
    }

    /** E-mail sign-up on the global path, from the intro to the main screen. */
    void signUpByEmail(String name) {
        openIntro();
        play("click llayout_email_login");
        awaitFragment("VLOJoinFragment");
        fillJoin(name, name + "@example.com");
        play("click btn_join");
        awaitActivity("MainActivity");
    }

    void fillJoin(String name, String email) {
        play("text edit_join_id " + name, "text edit_join_email " + email,
                "text edit_join_password " + PASSWORD, "text edit_join_password_check " + PASSWORD);
    }

    /** Whether the current activity shows the view with that id. */
    boolean shown(int id) {
        Activity activity = phone.currentActivity();
        View view = activity == null ? null : activity.findViewById(id);
        return view != null && view.isShown();
    }

    void awaitActivity(String activity) {
        await(activity, () -> phone.currentActivityName().equals(activity));
    }

    void awaitFragment(String fragment) {
        await(fragment, () -> phone.topFragmentName().startsWith(fragment));
    }

    // ---------------------------------------------------------------- what the app stored

    static VLOUser storedUser() {
        return VoloApplication.getVloLocalStorage().getCurrentUser();
    }

    static VLOAuthToken storedToken() {
        return VoloApplication.getVloLocalStorage().getAuthToken();
    }

    // ---------------------------------------------------------------- the server, directly

    /** An answer of the replacement server: status and JSON body. */
    static final class Answer {
        final int status;
        final JsonObject body;

        Answer(int status, JsonObject body) {
            this.status = status;
            this.body = body;
        }
    }

    /** One API call as another device would make it (path under the base URL; bearer may be null). */
    static Answer call(String method, String path, String bearer, Object body) {
        try {
            URL url = new URL(System.getProperty("volo.api.url") + path);
            HttpURLConnection c = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
            c.setRequestMethod(method);
            if (bearer != null) c.setRequestProperty("Authorization", "Bearer " + bearer);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = c.getResponseCode();
            InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) in.transferTo(bytes);
            String text = bytes.toString(StandardCharsets.UTF_8);
            return new Answer(status, text.startsWith("{") ? new Gson().fromJson(text, JsonObject.class) : new JsonObject());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An account made on the server by another device: {"name","email","password"}. */
    static Answer signUpOnServer(String name) {
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        body.addProperty("email", name + "@example.com");
        body.addProperty("password", PASSWORD);
        return call("POST", "signup", null, body);
    }
}
