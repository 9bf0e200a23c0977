// Stand-in for the Facebook SDK's FacebookSdk: the real SDK signs in against Facebook's servers,
// which this build cannot reach. Here initialisation only remembers the application context.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static volatile Context applicationContext;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    static Context getApplicationContext() {
        return applicationContext;
    }
}
