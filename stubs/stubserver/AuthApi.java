/*
 * Part of the replacement backend (stand-in for the app's server, see StubServer): sign-up,
 * log-in, Facebook sign-in, token refresh, log-out, the profile, the profile image, the passport
 * countries and the forgotten-password check.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.fail;

final class AuthApi {
    private final Store store;
    private final Views views;

    AuthApi(Store store, Views views) {
        this.store = store;
        this.views = views;
    }

    void register(StubServer s) {
        s.route("POST", "signup/check", false, this::signupCheck);
        s.route("POST", "signup", false, this::signup);
        s.route("POST", "login", false, this::login);
        s.route("POST", "auth/facebook", false, this::facebook);
        s.route("GET", "auth/facebook/{facebookId}/check", false, this::facebookCheck);
        s.route("POST", "auth/me", false, this::authMe);
        s.route("POST", "logout", true, this::logout);
        s.route("GET", "me/profile", true, r -> views.user(r.me));
        s.route("PUT", "me/profile", true, this::updateProfile);
        s.route("GET", "me/profile/country", true, this::countries);
        s.route("POST", "me/profile/image", true, this::profileImage);
        s.route("POST", "support/forgot_password", false, this::forgotPassword);
    }

    /** 200 when the name and e-mail are free and the fields are usable, else 400/409. */
    private Object signupCheck(StubServer.Req r) {
        JsonObject b = r.json();
        check(Json.str(b, "name"), Json.str(b, "email"), Json.str(b, "password"));
        return null;
    }

    private void check(String name, String email, String password) {
        if (name == null || name.trim().isEmpty()) throw fail(400, "Please enter a name.");
        if (!name.matches("[A-Za-z0-9_.-]+")) throw fail(400, "A name may use letters, digits, '.', '-' and '_' only.");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+")) throw fail(400, "Please enter a valid e-mail address.");
        if (password == null || password.isEmpty()) throw fail(400, "Please enter a password.");
        if (store.userByEmailOrName(name) != null) throw fail(409, "This name is already taken.");
        if (store.userByEmailOrName(email) != null) throw fail(409, "This e-mail address is already registered.");
    }

    private Object signup(StubServer.Req r) {
        JsonObject b = r.json();
        String name = Json.str(b, "name"), email = Json.str(b, "email"), password = Json.str(b, "password");
        check(name, email, password);
        Store.User u = newUser(name.trim(), email.trim(), password);
        u.policy = Json.objAt(b, "policy");
        return views.userAndToken(u, store.issueToken(u));
    }

    private Store.User newUser(String name, String email, String password) {
        Store.User u = new Store.User();
        u.id = store.nextId();
        u.name = name;
        u.email = email;
        u.password = password;
        u.createdAt = u.updatedAt = Json.now();
        store.users.put(u.id, u);
        return u;
    }

    /** The e-mail field also accepts the user name. */
    private Object login(StubServer.Req r) {
        JsonObject b = r.json();
        Store.User u = store.userByEmailOrName(Json.str(b, "email"));
        if (u == null || u.password == null || !u.password.equals(Json.str(b, "password"))) {
            throw fail(401, "The e-mail or password is incorrect.");
        }
        return views.userAndToken(u, store.issueToken(u));
    }

    /**
     * Signs in the Facebook identity, joining it to the account with its e-mail or making one. A
     * new account takes the name sent (the ID the join screen asked for) when it is free, and the
     * password sent, if any, so the e-mail login works for it too.
     */
    private Object facebook(StubServer.Req r) {
        JsonObject b = r.json();
        String id = Json.str(b, "id");
        if (id == null || id.isEmpty()) throw fail(400, "A Facebook id is required.");
        String fbName = Json.str(b, "name"), fbEmail = Json.str(b, "email"), password = Json.str(b, "password");
        Store.User u = store.userByFacebookId(id);
        if (u == null && fbEmail != null && !fbEmail.isEmpty()) u = store.userByEmailOrName(fbEmail);
        if (u == null) {
            String email = fbEmail != null && !fbEmail.isEmpty() ? fbEmail : id + "@facebook.invalid";
            String base = fbName != null ? fbName.trim() : email.split("@")[0];
            String name = base.matches("[A-Za-z0-9_.-]+") && store.userByEmailOrName(base) == null ? base : store.uniqueName(base);
            u = newUser(name, email, password != null && !password.isEmpty() ? password : null);
            u.displayName = fbName != null ? fbName : "";
            u.policy = Json.objAt(b, "policy");
        }
        u.facebookId = id;
        u.facebookName = fbName;
        u.facebookEmail = fbEmail;
        return views.userAndToken(u, store.issueToken(u));
    }

    private Object facebookCheck(StubServer.Req r) {
        return Json.obj("result", store.userByFacebookId(r.param("facebookId")) != null);
    }

    /** Carries the refresh token ("Bearer <refreshToken>") and answers a new access token. */
    private Object authMe(StubServer.Req r) {
        String header = r.authorization == null ? "" : r.authorization.replaceFirst("(?i)^Bearer\\s+", "").trim();
        Store.Token t = store.refreshTokens.get(header);
        boolean expired = t != null && t.refreshExpiresAt > 0 && t.refreshExpiresAt < Json.now();
        if (t == null || expired || !store.users.containsKey(t.userId)) throw fail(401, "Please sign in again.");
        return views.userAndToken(store.users.get(t.userId), store.refresh(t));
    }

    private Object logout(StubServer.Req r) {
        store.revoke(r.token);
        return null;
    }

    private Object updateProfile(StubServer.Req r) {
        JsonObject b = r.json();
        if (b.has("displayName")) r.me.displayName = nonNull(Json.str(b, "displayName"));
        if (b.has("description")) r.me.description = nonNull(Json.str(b, "description"));
        r.me.updatedAt = Json.now();
        touchTravelsOf(r.me);
        return views.user(r.me);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /** Members' names and pictures are part of each travel, so their travels count as changed. */
    private void touchTravelsOf(Store.User u) {
        for (Store.Travel t : store.travels.values()) {
            if (!t.deleted && store.isMember(t, u.id)) store.touch(t);
        }
    }

    private Object profileImage(StubServer.Req r) {
        StubServer.Part part = r.parts().get("image");
        if (part == null || part.data.length == 0) throw fail(400, "The image part is missing.");
        r.me.profileImage = store.saveImage("profile", null, part.data, part.contentType, part.fileName);
        r.me.updatedAt = Json.now();
        touchTravelsOf(r.me);
        return views.image(r.me.profileImage);
    }

    /** The countries of the places in the cells this user wrote. */
    private Object countries(StubServer.Req r) {
        Map<String, String> found = new LinkedHashMap<>();
        for (Store.Travel t : store.travels.values()) {
            if (t.deleted || !store.isMember(t, r.me.id)) continue;
            for (Store.Cell c : store.liveCells(t)) {
                if (c.userId != r.me.id) continue;
                JsonObject country = Json.objAt(c.poi, "country");
                String iso = Json.str(country, "isoCountryCode");
                if (iso == null || iso.isEmpty() || found.containsKey(iso)) continue;
                String name = Json.str(country, "country");
                found.put(iso, name != null && !name.isEmpty() ? name : store.countryName(iso));
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, String> e : found.entrySet()) {
            list.add(Json.obj("isoCountryCode", e.getKey(), "country", e.getValue()));
        }
        return list;
    }

    /** Nothing is mailed; the answer only says whether an account has that e-mail. */
    private Object forgotPassword(StubServer.Req r) {
        String email = Json.str(r.json(), "email");
        Store.User u = store.userByEmailOrName(email);
        if (u == null || !u.email.equalsIgnoreCase(email)) throw fail(404, "No account uses this e-mail address.");
        return null;
    }
}
