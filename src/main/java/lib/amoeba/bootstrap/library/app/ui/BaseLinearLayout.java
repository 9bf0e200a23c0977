/*
 * Abstract LinearLayout that inflates the subclass's layout into itself while it is constructed
 * and binds ButterKnife fields after XML inflation.
 */
package lib.amoeba.bootstrap.library.app.ui;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

public abstract class BaseLinearLayout extends LinearLayout {

    /**
     * Inflating with attachToRoot true returns the root passed in, so this is the layout itself,
     * not its first child.
     */
    public View view;

    public BaseLinearLayout(Context context) {
        super(context);
        initView();
    }


    public BaseLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    /**
     * Binds only after inflation from XML; a layout made with new is not bound.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }


    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(getLayoutRes(), this, true);
    }


    /**
     * Runs from the constructor before subclass fields are initialized, so it should return a
     * constant resource id.
     */
    @LayoutRes
    protected abstract int getLayoutRes();
}
