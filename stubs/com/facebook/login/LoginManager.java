// Stand-in for the Facebook SDK's LoginManager: a local sign-in service. The person "signs in on the
// Facebook page" by naming an identity in the system properties facebook.id, facebook.name and
// facebook.email (the start's `facebook <id> <name> <email>` step sets them). A login then answers,
// on the main looper, with an AccessToken for that identity; with no facebook.id set the login is
// cancelled (callback.onCancel), as when the person closes the page.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.LinkedHashSet;

public class LoginManager {

    public static final String PROPERTY_ID = "facebook.id";
    public static final String PROPERTY_NAME = "facebook.name";
    public static final String PROPERTY_EMAIL = "facebook.email";

    private static final LoginManager INSTANCE = new LoginManager();

    private volatile FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final LinkedHashSet<String> granted = new LinkedHashSet<>(permissions);
        new Handler(Looper.getMainLooper()).post(() -> {
            FacebookCallback<LoginResult> cb = callback;
            String id = System.getProperty(PROPERTY_ID);
            if (id == null || id.trim().isEmpty()) {
                if (cb != null) cb.onCancel();
                return;
            }
            AccessToken token = new AccessToken(id.trim(), System.getProperty(PROPERTY_NAME), System.getProperty(PROPERTY_EMAIL));
            AccessToken.setCurrentAccessToken(token);
            if (cb != null) cb.onSuccess(new LoginResult(token, granted));
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
