// Replacement for Badoo's WeakHandler (not served): a Handler wrapper. The wrapped Handler holds
// each posted Runnable only weakly, while this WeakHandler keeps it strongly until it has run, so
// a message queue never keeps the poster's objects alive longer than the WeakHandler itself.
package com.badoo.mobile.util;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class WeakHandler {

    private final Handler handler;
    private final Set<Runnable> pending = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

    public WeakHandler(Looper looper) {
        handler = new Handler(looper);
    }

    public final boolean post(Runnable r) {
        return handler.post(wrap(r));
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(wrap(r), delayMillis);
    }

    private Runnable wrap(Runnable r) {
        if (r == null) throw new NullPointerException("Runnable can't be null");
        Runnable held = new Runnable() {
            @Override
            public void run() {
                pending.remove(this);
                r.run();
            }
        };
        pending.add(held);
        return new WeakRunnable(held);
    }

    private static final class WeakRunnable implements Runnable {

        private final WeakReference<Runnable> target;

        WeakRunnable(Runnable target) {
            this.target = new WeakReference<>(target);
        }

        @Override
        public void run() {
            Runnable r = target.get();
            if (r != null) r.run();
        }
    }
}
