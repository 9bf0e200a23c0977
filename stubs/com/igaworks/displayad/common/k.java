// Stand-in for an IGAWorks display-ad SDK internal (common.k), called by displayad/a/{a,b}.java:
// a(tag, message, level, always) writes a log line at the given android.util.Log level.
package com.igaworks.displayad.common;

import android.util.Log;

public final class k {

    private k() {
    }

    public static void a(String tag, String message, int level, boolean always) {
        Log.println(Math.max(Log.VERBOSE, Math.min(Log.ASSERT, level)), tag, message);
    }
}
