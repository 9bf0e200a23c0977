// Stand-in for an IGAWorks display-ad SDK internal (c.a), the request sender that
// displayad/a/a.java uses for campaign requests (type 1) and tracking posts (type 7). No ad server
// is reachable here: every request is answered, on the main looper, as failed (isError true).
package com.igaworks.displayad.c;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class a {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public a(Context context) {
    }

    public void a(int type, String postData, com.igaworks.displayad.interfaces.a listener) {
        answer(type, null, listener);
    }

    public void a(int type, String postData, String spotId, com.igaworks.displayad.interfaces.a listener) {
        answer(type, spotId, listener);
    }

    private void answer(int type, String spotId, com.igaworks.displayad.interfaces.a listener) {
        if (listener == null) return;
        handler.post(() -> listener.onNetResponseListener(type, null, spotId, true));
    }
}
