/*
 * A share panel with a Facebook share row and a URL copy row whose taps are forwarded to the
 * registered SettingShareLayoutListener. enabledShare and disabledShare switch both rows and their
 * labels between an active look and a greyed, non-clickable one.
 */
package com.evdeto.volo.app.scene.common.timeline.private_setting.layout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evdeto.volo.R;

import lib.amoeba.bootstrap.library.app.ui.BaseFrameLayout;

public class SettingPrivateShareLayout extends BaseFrameLayout implements SettingPrivateShareInterface {

    @Bind(R.id.llayout_facebook_share) LinearLayout facebookShareLayout;
    @Bind(R.id.llayout_url_copy) LinearLayout urlCopyLayout;
    @Bind(R.id.text_setting_share) TextView settingShareText;
    @Bind(R.id.text_facebook_share) TextView facebookShareText;
    @Bind(R.id.text_url_copy) TextView turlCopyText;


    /**
     * Has to be set through setSettingShareLayoutListener before a row is clicked, since both
     * handlers call it without a null check.
     */
    private SettingShareLayoutListener listener;

    public SettingPrivateShareLayout(Context context) {
        super(context);
    }

    public SettingPrivateShareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_setting_share;
    }

    @OnClick(R.id.llayout_facebook_share)
    public void onFacebookShareLayoutClicked() {
        // Forwards the tap unchanged; this view does no sharing itself.
        listener.onFacebookShareLayoutClicked();
    }

    @OnClick(R.id.llayout_url_copy)
    public void onUrlCopyLayoutClicked() {
        listener.onUrlCopyLayoutClicked();
    }

    @Override
    public void enabledShare() {
        // The Facebook label gets its own colour while the other two labels use the normal text
        // colour.
        settingShareText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_normal));
        facebookShareText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_567ea7));
        turlCopyText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_normal));

        facebookShareLayout.setEnabled(true);
        urlCopyLayout.setEnabled(true);
    }

    @Override
    public void disabledShare() {
        settingShareText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_general_btn_disabled_default));
        facebookShareText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_general_btn_disabled_default));
        turlCopyText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_general_btn_disabled_default));

        // Disabled rows stop performing clicks, so neither listener method is called until
        // enabledShare runs.
        facebookShareLayout.setEnabled(false);
        urlCopyLayout.setEnabled(false);
    }


    public void setSettingShareLayoutListener(SettingShareLayoutListener listener) {
        this.listener = listener;
    }

    public interface SettingShareLayoutListener {
        void onFacebookShareLayoutClicked();
        void onUrlCopyLayoutClicked();
    }
}
