// Stand-in for the Facebook SDK's GraphRequest. Only the "me" request exists: it answers from the
// identity the access token was issued for (id, name and email; fields the identity does not have,
// such as gender or birthday, are left out as Facebook leaves out what it does not share). The
// answer arrives on the main looper, as the real SDK's callback does.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters != null ? parameters : new Bundle();
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject me = me();
            if (callback != null) callback.onCompleted(me, new GraphResponse(me));
        });
    }

    private JSONObject me() {
        if (accessToken == null) return null;
        String fields = parameters.getString("fields");
        JSONObject object = new JSONObject();
        try {
            if (wants(fields, "id")) object.put("id", accessToken.getUserId());
            if (wants(fields, "name") && accessToken.getName() != null) object.put("name", accessToken.getName());
            if (wants(fields, "email") && accessToken.getEmail() != null) object.put("email", accessToken.getEmail());
        } catch (JSONException e) {
            throw new FacebookException("me", e);
        }
        return object;
    }

    // With no "fields" parameter every field of the identity is given.
    private static boolean wants(String fields, String field) {
        if (fields == null || fields.trim().isEmpty()) return true;
        for (String f : fields.split(",")) {
            if (f.trim().equals(field)) return true;
        }
        return false;
    }
}
