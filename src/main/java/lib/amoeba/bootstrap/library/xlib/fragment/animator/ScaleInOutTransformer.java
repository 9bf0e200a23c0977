/*
 * Shrinks pages as they move from position 0, pivoting on the vertical centre of the edge nearer
 * to the centre page. Position -0.25 scales to 0.75 about the left edge, and 0.25 scales to 0.75
 * about the right edge. The background and foreground hooks are empty.
 */
package lib.amoeba.bootstrap.library.xlib.fragment.animator;

import android.view.View;

public class ScaleInOutTransformer extends ABaseTransformer
{

    @Override
    protected void onTransform(final View view, final float position)
    {
        view.setPivotX(position < 0 ? 0 : view.getWidth());
        view.setPivotY(view.getHeight() / 2f);

        float scale;

        if (position < 0)
        {
            scale = (position + 1);
        }
        else
        {
            scale = (1 - position);
        }
        view.setScaleX(scale);
        view.setScaleY(scale);
    }


    @Override
    protected void transformBackgroundPage(final View page, final float position, final boolean enter) {}


    @Override
    protected void transformForegroundPage(final View page, final float position, final boolean enter) {}

}
