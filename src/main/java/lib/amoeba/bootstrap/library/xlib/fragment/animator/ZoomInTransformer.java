/*
 * Scales each page about its centre according to its position and sets its alpha to 0 outside [-1,
 * 1]. The background and foreground hooks both call the same transform and ignore the enter flag.
 */
package lib.amoeba.bootstrap.library.xlib.fragment.animator;

import android.view.View;

public class ZoomInTransformer extends ABaseTransformer
{

    @Override
    protected void onTransform(final View view, final float position)
    {
        float scale;

        if (position < 0)
        {
            scale = (position + 1);
        }
        else
        {
            // The absolute value keeps the scale non-negative past position 1. For example,
            // position 2 gives a scale of 1, and the alpha below then hides the page.
            scale = Math.abs(1 - position);
        }
        view.setScaleX(scale);
        view.setScaleY(scale);

        view.setPivotX(view.getWidth() * 0.5f);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setAlpha((position < -1f || position > 1f) ? 0f : 1f - (scale - 1f));
    }


    @Override
    protected void transformBackgroundPage(final View page, final float position, final boolean enter)
    {
        onTransform(page, position);
    }


    @Override
    protected void transformForegroundPage(final View page, final float position, final boolean enter)
    {
        onTransform(page, position);
    }

}
