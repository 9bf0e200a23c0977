/*
 * A full-area activity indicator whose content comes from the layout given by getLayoutRes and
 * which starts hidden. show and hide switch its visibility and clickability together, so while it
 * is shown the view consumes taps rather than ignoring them.
 */
package com.evdeto.volo.component.layout.progress;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.evdeto.volo.R;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;

public class ProgressBarLayout extends BaseRelativeLayout {

    private ImageView imageView;

    private AnimationDrawable frameAnimation;

    public ProgressBarLayout(Context context) {
        super(context);
        initialize();
    }

    public ProgressBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.partial_activity_indicator;
    }

    public void show() {
        setVisibility(VISIBLE);
        setClickable(true);
    }

    public void hide() {
        setVisibility(GONE);
        setClickable(false);
    }

    /**
     * Both constructors call this after the base constructor, so the indicator stays hidden until
     * show is called.
     */
    private void initialize() {
        setVisibility(GONE);
    }
}
