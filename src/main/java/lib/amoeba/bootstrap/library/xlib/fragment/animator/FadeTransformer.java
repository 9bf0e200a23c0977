package lib.amoeba.bootstrap.library.xlib.fragment.animator;

import android.view.View;

/**
 * The new page fades in over the one below, which stays as it is.
 */
public class FadeTransformer extends ABaseTransformer
{

    @Override
    protected void onTransform(final View view, final float position)
    {
        // Position 1 is fully transparent and 0 opaque, e.g. 0.25 gives alpha 0.75.
        view.setAlpha(position > 0f ? 1f - position : 1f);
    }

}
