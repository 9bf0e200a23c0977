package lib.amoeba.bootstrap.library.component.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Tells whether the soft keyboard is up from how much of the window's bottom is covered: more
 * than KEYBOARD_MIN_HEIGHT_DP counts as the keyboard (less is a navigation bar or nothing).
 * Listeners are per activity and report changes seen at layout time.
 */
public final class KeyboardVisibilityEventDetector
{

    private static final float KEYBOARD_MIN_HEIGHT_DP = 100f;

    private static final Map<Activity, ViewTreeObserver.OnGlobalLayoutListener> layoutListeners = new WeakHashMap<>();

    /**
     * Height of the keyboard when it was last seen up; 0 until then.
     */
    private static int keyboardHeight = 0;


    private KeyboardVisibilityEventDetector()
    {
        throw new AssertionError();
    }


    public static void setEventListener(final Activity activity, final KeyboardVisibilityEventListener listener)
    {
        removeSetEventListener(activity);
        final View root = activity.getWindow().getDecorView();
        final WeakReference<Activity> activityRef = new WeakReference<>(activity);
        final boolean initiallyOpen = isKeyboardVisible(activity);
        final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener()
        {
            private boolean wasOpen = initiallyOpen;

            @Override
            public void onGlobalLayout()
            {
                final Activity current = activityRef.get();
                if (current == null) return;
                final boolean isOpen = isKeyboardVisible(current);
                if (isOpen == wasOpen) return;
                wasOpen = isOpen;
                listener.onVisibilityChanged(isOpen);
            }
        };
        root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        layoutListeners.put(activity, layoutListener);
    }


    public static void removeSetEventListener(final Activity activity)
    {
        final ViewTreeObserver.OnGlobalLayoutListener layoutListener = layoutListeners.remove(activity);
        if (layoutListener != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }


    public static boolean isKeyboardVisible(final Activity activity)
    {
        final View root = activity.getWindow().getDecorView();
        final Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);

        // e.g. a 1920px high window whose visible frame ends at 1100px has 820px covered.
        final int covered = root.getHeight() - visible.bottom;
        final boolean open = covered > KeyboardVisibility.convertDpToPx(activity, KEYBOARD_MIN_HEIGHT_DP);
        if (open) keyboardHeight = covered;
        return open;
    }


    public static int getKeyboardHeight()
    {
        return keyboardHeight;
    }

}
