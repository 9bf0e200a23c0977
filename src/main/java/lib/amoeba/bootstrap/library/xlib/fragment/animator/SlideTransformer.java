package lib.amoeba.bootstrap.library.xlib.fragment.animator;

import android.view.View;

/**
 * Horizontal push: the new page comes in from the right and the page below moves out to the
 * left with it, as pages of a pager do.
 */
public class SlideTransformer extends ABaseTransformer
{

    @Override
    protected void onTransform(final View view, final float position) {}


    @Override
    protected boolean isPagingEnabled()
    {
        return true;
    }

}
