/*
 * Tilts each page about its top centre in proportion to its position, at -15 degrees per unit.
 * Position 1 gives -15 degrees and -1 gives 15 degrees. Horizontal translation is reset to 0 on
 * each call, and the background and foreground hooks are empty.
 */
package lib.amoeba.bootstrap.library.xlib.fragment.animator;

import android.view.View;

public class RotateUpTransformer extends ABaseTransformer
{

    private static final float ROT_MOD = -15f;


    @Override
    protected void onTransform(final View view, final float position)
    {
        final float width = view.getWidth();
        final float rotation = ROT_MOD * position;

        view.setPivotX(width * 0.5f);
        view.setPivotY(0.0f);
        view.setTranslationX(0.0f);
        view.setRotation(rotation);
    }


    @Override
    protected boolean isPagingEnabled()
    {
        return true;
    }


    @Override
    protected void transformBackgroundPage(final View page, final float position, final boolean enter) {}


    @Override
    protected void transformForegroundPage(final View page, final float position, final boolean enter) {}
}
