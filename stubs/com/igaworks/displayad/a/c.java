// Stand-in for an IGAWorks display-ad SDK internal (a.c), the runnable displayad/a/a.java starts on
// its own thread when the SDK has not been started: it marks the SDK started and then, on the main
// looper, asks the spot to start its banner again.
package com.igaworks.displayad.a;

import android.os.Handler;
import android.os.Looper;

class c implements Runnable {

    private final a owner;
    private final String spotId;

    c(a owner, String spotId) {
        this.owner = owner;
        this.spotId = spotId;
    }

    @Override
    public void run() {
        g.a().started();
        new Handler(Looper.getMainLooper()).post(() -> owner.a(spotId));
    }
}
