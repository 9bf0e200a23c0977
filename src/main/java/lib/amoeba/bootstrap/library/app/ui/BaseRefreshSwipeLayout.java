/*
 * Inflates a subclass-chosen layout into this SwipeRefreshLayout during construction and binds
 * ButterKnife views. Instances created in code bind right after inflating, while instances
 * inflated from XML bind in onFinishInflate.
 */
package lib.amoeba.bootstrap.library.app.ui;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseRefreshSwipeLayout extends SwipeRefreshLayout {

    /**
     * inflate with attachToRoot true returns the root, so this holds the layout itself, not the
     * inflated child.
     */
    public View view;

    public BaseRefreshSwipeLayout(Context context) {
        super(context);
        // getLayoutRes is called during construction, before subclass field initializers, so it
        // must return a value that does not depend on them.
        initView();
        ButterKnife.bind(this);
    }


    public BaseRefreshSwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The XML constructor does not bind, so binding for that path happens here once inflation
        // is done.
        ButterKnife.bind(this);
    }


    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(getLayoutRes(), this, true);
    }


    @LayoutRes
    protected abstract int getLayoutRes();
}
