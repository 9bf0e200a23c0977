// Stand-in for the IGAWorks SDK's IgawCommon (install and session tracking, deferred deep links):
// sessions are only counted, nothing is sent. A deferred deep link never arrives on its own;
// deliverDeferredLink hands one to the registered listener when asked.
package com.igaworks;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.igaworks.interfaces.DeferredLinkListener;

public final class IgawCommon {

    private static DeferredLinkListener deferredLinkListener;
    private static int openSessions;

    private IgawCommon() {
    }

    public static void startApplication(Activity activity) {
    }

    public static synchronized void setDeferredLinkListener(Context context, DeferredLinkListener listener) {
        deferredLinkListener = listener;
    }

    public static synchronized void startSession(Activity activity) {
        openSessions++;
    }

    public static synchronized void endSession() {
        if (openSessions > 0) openSessions--;
    }

    /**
     * Hands a deferred deep link to the registered listener on the main looper. Returns false when
     * no listener is registered.
     */
    public static boolean deliverDeferredLink(String deepLink) {
        final DeferredLinkListener listener;
        synchronized (IgawCommon.class) {
            listener = deferredLinkListener;
        }
        if (listener == null) return false;
        new Handler(Looper.getMainLooper()).post(() -> listener.onReceiveDeeplink(deepLink));
        return true;
    }
}
