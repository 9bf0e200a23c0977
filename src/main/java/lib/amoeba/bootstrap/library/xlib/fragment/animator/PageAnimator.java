/*
 * Splits a transition position into two page roles for subclasses. Positions up to 0 go to the
 * background hook and positions in (0, 1] go to the foreground hook. For example 0.3 reaches the
 * foreground hook, while 1.5 reaches neither.
 */
package lib.amoeba.bootstrap.library.xlib.fragment.animator;

import android.view.View;

public abstract class PageAnimator
{
    public void transformPage(final View view, float position, final boolean show)
    {
        if (position <= 0f)
        {
            // [-inf, 0] background page
            transformBackgroundPage(view, position, show);
        }
        else if (position <= 1f)
        {
            transformForegroundPage(view, position, show);
        }
    }


    protected abstract void transformBackgroundPage(final View view, float position, final boolean show);


    protected abstract void transformForegroundPage(final View view, float position, final boolean show);
}
