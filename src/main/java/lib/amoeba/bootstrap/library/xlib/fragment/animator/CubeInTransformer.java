/*
 * Cube-style transition that swings each page about its vertical axis from its top edge. Position
 * 0.5 pivots on the left edge at -45 degrees, and -0.5 pivots on the right edge at 45 degrees. Its
 * background and foreground hooks do nothing.
 */
package lib.amoeba.bootstrap.library.xlib.fragment.animator;

import android.view.View;

public class CubeInTransformer extends ABaseTransformer
{

    @Override
    protected void onTransform(final View view, final float position)
    {
        // Rotate the fragment on the left or right edge
        view.setPivotX(position > 0 ? 0 : view.getWidth());
        view.setPivotY(0);
        view.setRotationY(-90f * position);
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
