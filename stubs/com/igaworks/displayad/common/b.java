// Stand-in for an IGAWorks display-ad SDK internal (common.b), called by displayad/a/a.java:
// a(Context) prepares the SDK's shared settings; the stand-in has none (no-op).
package com.igaworks.displayad.common;

import android.content.Context;

public final class b {

    private b() {
    }

    public static void a(Context context) {
    }
}
