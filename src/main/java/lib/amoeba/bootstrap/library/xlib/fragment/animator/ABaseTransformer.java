package lib.amoeba.bootstrap.library.xlib.fragment.animator;

import android.view.View;

/**
 * Base of the page transformers: every frame first puts the page back to its plain state, then
 * onTransform applies the transformer's effect, then the background/foreground hooks run.
 * Pages are stacked in one container, so they do not move on their own; a transformer that wants
 * them to slide side by side, as in a pager, turns paging on.
 */
public abstract class ABaseTransformer extends PageAnimator
{

    @Override
    public void transformPage(final View view, final float position, final boolean show)
    {
        onPreTransform(view, position);
        onTransform(view, position);
        super.transformPage(view, position, show);
    }


    /**
     * Position 0 is the page in place, 1 a page one width to the right (entering), -1 the page
     * it covers.
     */
    protected abstract void onTransform(final View view, final float position);


    /**
     * When true, the page is shifted by its width times the position, e.g. 0.5 moves it half a
     * width to the right.
     */
    protected boolean isPagingEnabled()
    {
        return false;
    }


    @Override
    protected void transformBackgroundPage(final View page, final float position, final boolean enter) {}


    @Override
    protected void transformForegroundPage(final View page, final float position, final boolean enter) {}


    private void onPreTransform(final View view, final float position)
    {
        view.setRotation(0f);
        view.setRotationX(0f);
        view.setRotationY(0f);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setPivotX(view.getWidth() * 0.5f);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setTranslationY(0f);
        view.setTranslationX(isPagingEnabled() ? view.getWidth() * position : 0f);
        view.setAlpha(1f);
    }

}
