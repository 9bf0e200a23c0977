/*
 * Outward cube transition that turns each page about its vertical axis at mid-height. Negative
 * positions pivot on the right edge and others on the left, so -0.5 turns the page -45 degrees
 * about its right edge. Its background and foreground hooks are empty.
 */
package lib.amoeba.bootstrap.library.xlib.fragment.animator;

import android.view.View;

public class CubeOutTransformer extends ABaseTransformer
{

    @Override
    protected void onTransform(final View view, final float position)
    {
        // Rotate the fragment on the left or right edge
        view.setPivotX(position < 0 ? view.getWidth() : 0);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setRotationY(90f * position);
    }


    @Override
    public boolean isPagingEnabled()
    {
        return true;
    }


    @Override
    protected void transformBackgroundPage(final View page, final float position, final boolean enter) {}


    @Override
    protected void transformForegroundPage(final View page, final float position, final boolean enter) {}

}
