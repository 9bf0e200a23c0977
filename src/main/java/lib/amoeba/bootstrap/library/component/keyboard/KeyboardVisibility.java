/*
 * Static helpers that show or hide the soft keyboard and optionally run one callback once the
 * keyboard really reaches the requested state. show and hide record the requested state and the
 * pending runnable in shared static fields. The listener installed by setKeyboardEventListener
 * compares each reported visibility change with that request and runs the runnable once.
 * Visibility and height queries go to KeyboardVisibilityEventDetector.
 */
package lib.amoeba.bootstrap.library.component.keyboard;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class KeyboardVisibility
{

    /**
     * Last state requested through show or hide, not a measured one. The listener compares
     * reported changes against it.
     */
    private static boolean keyboardVisible = false;

    /**
     * At most one pending callback. Each show or hide without a runnable clears it, and the
     * listener clears it after one run.
     */
    private static Runnable workRunnable;


    private KeyboardVisibility()
    {
        // Throwing here also stops creation through reflection, so the class is used only through
        // its static methods.
        throw new AssertionError();
    }


    /**
     * Uses 160 dpi as the baseline density. For example, densityDpi 320 gives 320 / 160 = 2, so 8
     * dp becomes 16 px.
     */
    public static float convertDpToPx(final Context context, final float dp)
    {
        final Resources res = context.getResources();
        return (res.getDisplayMetrics().densityDpi / 160.0f * dp);
    }


    public static void showKeyboard(final Context context, final EditText target)
    {
        if (context != null && target != null)
        {
            final InputMethodManager imm = getInputMethodManager(context);

            imm.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT);

            keyboardVisible = true;
            workRunnable = null;
        }
    }


    public static void showKeyboard(final Context context, final EditText target, final Runnable runnable)
    {
        showKeyboard(context, target);

        // Set after showKeyboard, which clears workRunnable. Reversing the order would wipe the
        // new runnable.
        workRunnable = runnable;
    }


    public static void hideKeyboard(final Context context, final View target)
    {
        if (context != null && target != null)
        {
            final InputMethodManager imm = getInputMethodManager(context);

            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);

            keyboardVisible = false;
            workRunnable = null;
        }
    }


    public static void hideKeyboard(final Activity activity)
    {
        final View view = activity.getCurrentFocus();

        if (view != null) hideKeyboard(activity, view);
    }


    public static void hideKeyboard(final Context context, final View target, final Runnable runnable)
    {
        hideKeyboard(context, target);

        workRunnable = runnable;
    }


    public static void hideKeyboard(final Activity activity, final Runnable runnable)
    {
        // The runnable is stored only when a view has focus. Without focus nothing is hidden and
        // no callback waits.
        final View view = activity.getCurrentFocus();

        if (view != null)
        {
            hideKeyboard(activity, view);

            workRunnable = runnable;
        }
    }


    public static void resetWorkRunnable()
    {
        workRunnable = null;
    }


    private static InputMethodManager getInputMethodManager(final Context context)
    {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }


    public static void setKeyboardEventListener(final Context context)
    {
        // Removing first keeps repeated calls from stacking listeners on the same activity. The
        // context must be an Activity, or the cast fails.
        KeyboardVisibilityEventDetector.removeSetEventListener((Activity) context);

        KeyboardVisibilityEventDetector.setEventListener((Activity) context, new KeyboardVisibilityEventListener()
        {

            @Override
            public void onVisibilityChanged(final boolean isOpen)
            {
                // Runs only when the reported change matches the last requested state. For
                // example, after hideKeyboard a report of false triggers it and a report of true
                // does not, and clearing afterwards makes it fire once.
                if (keyboardVisible == isOpen && workRunnable != null)
                {
                    workRunnable.run();
                    workRunnable = null;
                }
            }

        });
    }


    public static boolean isKeyboardVisible(final Activity activity)
    {
        return KeyboardVisibilityEventDetector.isKeyboardVisible(activity);
    }


    public static int getKeyboardHeight()
    {
        return KeyboardVisibilityEventDetector.getKeyboardHeight();
    }

}
