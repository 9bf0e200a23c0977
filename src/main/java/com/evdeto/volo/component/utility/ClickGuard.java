package com.evdeto.volo.component.utility;

import android.os.SystemClock;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Stops repeated taps: after a guarded view is clicked, further clicks on it (and on the other
 * views guarded together with it) are dropped for WATCH_PERIOD_MS. Guard a view after its click
 * listener has been set: the guard wraps the listener the view already has.
 */
public class ClickGuard {

    public static final long WATCH_PERIOD_MS = 1000L;

    private ClickGuard() {
    }

    /**
     * Guards the views as one group: a click on any of them blocks all of them for the period.
     */
    public static void guard(View view, View... others) {
        Group group = new Group();
        wrap(view, group);
        if (others != null) {
            for (View other : others) {
                wrap(other, group);
            }
        }
    }

    private static void wrap(View view, Group group) {
        if (view == null) {
            return;
        }

        View.OnClickListener listener = getOnClickListener(view);
        if (listener == null || listener instanceof GuardedOnClickListener) {
            return;
        }

        view.setOnClickListener(new GuardedOnClickListener(listener, group));
    }

    /**
     * The listener a view holds; View has no public getter, so it is read from its listener info.
     */
    private static View.OnClickListener getOnClickListener(View view) {
        try {
            Method getListenerInfo = View.class.getDeclaredMethod("getListenerInfo");
            getListenerInfo.setAccessible(true);
            Object listenerInfo = getListenerInfo.invoke(view);
            if (listenerInfo == null) {
                return null;
            }

            Field onClickListener = listenerInfo.getClass().getDeclaredField("mOnClickListener");
            onClickListener.setAccessible(true);
            return (View.OnClickListener) onClickListener.get(listenerInfo);
        } catch (Exception e) {
            return null;
        }
    }

    private static class Group {
        private long lastClickTime = -WATCH_PERIOD_MS;
    }

    private static class GuardedOnClickListener implements View.OnClickListener {
        private final View.OnClickListener wrapped;
        private final Group group;

        GuardedOnClickListener(View.OnClickListener wrapped, Group group) {
            this.wrapped = wrapped;
            this.group = group;
        }

        @Override
        public void onClick(View v) {
            long now = SystemClock.elapsedRealtime();
            if (now - group.lastClickTime < WATCH_PERIOD_MS) {
                return;
            }
            group.lastClickTime = now;
            wrapped.onClick(v);
        }
    }
}
