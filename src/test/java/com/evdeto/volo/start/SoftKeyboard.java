package com.evdeto.volo.start;

import android.graphics.Rect;
import android.view.Display;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.InputMethodManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * The phone's soft keyboard (a shadow, named in robolectric.properties for the start and the
 * tests): while the app has asked the input
 * method to show it, it covers the lower part of the screen (the visible display frame, which
 * Robolectric's views take from the display's rect size, ends above it), and each show or hide lays
 * the windows out again, as a phone does. The app's keyboard detector
 * (KeyboardVisibilityEventDetector) sees it through that frame, so the jobs the app runs "after
 * the keyboard has hidden" (the friend search, for one) run here too.
 */
@Implements(Display.class)
public class SoftKeyboard extends ShadowDisplay {

    @RealObject private Display display;

    @Implementation
    protected void getRectSize(Rect outRect) {
        reflector(DisplayReflector.class, display).getRectSize(outRect);
        ShadowInputMethodManager input = shadowOf((InputMethodManager) RuntimeEnvironment.getApplication()
                .getSystemService(InputMethodManager.class));
        // (set again on every look: Robolectric resets the input method between tests)
        input.setSoftInputVisibilityHandler(visible -> relayout());
        if (input.isSoftInputVisible()) outRect.bottom -= outRect.height() * 2 / 5;
    }

    private static void relayout() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            if (root != null) root.requestLayout();
        }
    }

    @ForType(Display.class)
    interface DisplayReflector {
        @Direct
        void getRectSize(Rect outRect);
    }
}
