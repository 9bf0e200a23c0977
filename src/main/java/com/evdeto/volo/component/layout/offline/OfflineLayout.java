/*
 * A relative layout that gives its layout resource to the base class through getLayoutRes. A tap
 * on the retry row, wired by the generated binder, is passed on to whatever OfflineLayoutListener
 * was registered.
 */
package com.evdeto.volo.component.layout.offline;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.evdeto.volo.R;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;

public class OfflineLayout extends BaseRelativeLayout implements OfflineInterface {

    @Bind(R.id.llayout_retry) LinearLayout retryLayout;

    private OfflineLayoutListener listener;

    public OfflineLayout(Context context) {
        super(context);
    }

    public OfflineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the XML constructor makes the view clickable, so a layout inflated from XML takes
        // touches itself instead of letting them reach views beneath it.
        setClickable(true);
    }

    @Override protected int getLayoutRes() {
        return R.layout.layout_offline;
    }

    @OnClick(R.id.llayout_retry) public void onRetryLayoutClicked() {
        // setOfflineLayoutListener must be called first; with no listener a retry tap throws a
        // NullPointerException.
        listener.onRetryLayoutClicked();
    }

    public void setOfflineLayoutListener(OfflineLayoutListener listener) {
        this.listener = listener;
    }

    public interface OfflineLayoutListener {
        void onRetryLayoutClicked();
    }

}
