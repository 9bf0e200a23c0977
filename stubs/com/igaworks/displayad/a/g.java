// Stand-in for an IGAWorks display-ad SDK internal (a.g), the SDK's shared state as
// displayad/a/a.java uses it: a(context, flag) / a() give the one instance, b() the tracking-post
// builder (f), k() whether the SDK has been started (c does that).
package com.igaworks.displayad.a;

import android.content.Context;

class g {

    private static g instance;

    private final f builder = new f();
    private volatile boolean started;

    static synchronized g a(Context context, boolean flag) {
        return a();
    }

    static synchronized g a() {
        if (instance == null) instance = new g();
        return instance;
    }

    f b() {
        return builder;
    }

    boolean k() {
        return started;
    }

    void started() {
        started = true;
    }
}
