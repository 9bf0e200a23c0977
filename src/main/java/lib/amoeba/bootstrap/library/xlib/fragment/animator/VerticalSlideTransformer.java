package lib.amoeba.bootstrap.library.xlib.fragment.animator;

import android.view.View;

/**
 * The new page rises from the bottom edge over the page below, which stays in place.
 */
public class VerticalSlideTransformer extends ABaseTransformer
{

    @Override
    protected void onTransform(final View view, final float position)
    {
        // Position 1 is one full height down, e.g. 0.5 shows the top half of the page.
        view.setTranslationY(position > 0f ? view.getHeight() * position : 0f);
    }

}
