package com.evdeto.volo.friends;

import android.app.Application;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.InputMethodManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * The phone's soft keyboard, which the start's step player does not have yet: while the app has
 * asked the input method to show it, it covers the lower part of every window (the visible display
 * frame, which Robolectric's views take from the display's rect size, ends above it), and each
 * show or hide lays the windows out again, as a phone does. The app's
 * keyboard detector (KeyboardVisibilityEventDetector) sees it through that frame, so the jobs the
 * app runs "after the keyboard has hidden" (the friend search, for one) run here too. Used through
 * {@code @Config(shadows = SoftKeyboard.class)} and {@link #install} before the app starts.
 */
@Implements(Display.class)
public class SoftKeyboard extends ShadowDisplay {

    private static volatile boolean shown;

    @RealObject private Display display;

    @Implementation
    protected void getRectSize(Rect outRect) {
        reflector(DisplayReflector.class, display).getRectSize(outRect);
        if (shown) outRect.bottom -= outRect.height() * 2 / 5;
    }

    @ForType(Display.class)
    interface DisplayReflector {
        @Direct
        void getRectSize(Rect outRect);
    }

    /** The input method follows the app's show and hide requests from now on. */
    public static void install(Application app) {
        shown = false;
        InputMethodManager input = (InputMethodManager) app.getSystemService(Application.INPUT_METHOD_SERVICE);
        shadowOf(input).setSoftInputVisibilityHandler(visible -> {
            if (visible == shown) return;
            shown = visible;
            WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
            for (String name : windows.getViewRootNames()) {
                View root = windows.getRootView(name);
                if (root != null) root.requestLayout();
            }
        });
    }
}
