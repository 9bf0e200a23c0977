/*
 * A custom RelativeLayout that inflates the dim layer resource, exposes the layer's root as a
 * bound field, and stores an optional listener. The listener interface declares no methods, so the
 * shown code only stores the listener and never calls it.
 */
package com.evdeto.volo.component.layout.dim;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.evdeto.volo.R;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;

/**
 *
 * 외부 동작을 막기 위한 dim 레이어
 */


public class DimLayout extends BaseRelativeLayout implements DimInterface {


    // DimlayoutListener
    public interface DimLayoutListener {

    }


    // 선언
    private DimLayoutListener listener;

    /**
     * Filled by the generated view binder and set back to null when it unbinds.
     */
    @Bind(R.id.rlayout_dim)
    RelativeLayout dimLayout;

    // Constructor
    public DimLayout(Context context) {
        super(context);
    }

    public DimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * getLayout
     * @return
     */
    @Override
    protected int getLayoutRes() { return R.layout.layout_dim; }


    /**
     * DimLayoutListener 설정하기
     *
     * @param listener
     */
    public void setDimLayoutListener(DimLayoutListener listener) {
        // Replaces any earlier listener. Null is accepted and simply stored.
        this.listener = listener;
    }

}
