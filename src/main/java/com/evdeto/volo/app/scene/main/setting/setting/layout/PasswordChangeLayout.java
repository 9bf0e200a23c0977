/*
 * Settings-table row that leads to password change. It inflates the shared table-menu row, labels
 * it with the password-change string and hides the version text, count badge and more button,
 * leaving only the label. Taps on the row container are relayed to the
 * PasswordChangeLayoutListener set by the host. initPasswordChangeLayout reads the bound view
 * fields, so it runs after binding, and the listener must be set before the first tap.
 */
package com.evdeto.volo.app.scene.main.setting.setting.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evdeto.volo.R;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;

public class PasswordChangeLayout extends BaseRelativeLayout implements PasswordChangeInterface {

    public interface PasswordChangeLayoutListener {
        void onPasswordChangeServiceSettingTableMenuLayoutClicked();
    }

    @Bind(R.id.text_table_menu_name)            TextView tableMenuNameText;
    @Bind(R.id.text_table_menu_version)         TextView tableMenuVersionText;
    @Bind(R.id.text_notice_count)               TextView noticeCountText;
    @Bind(R.id.llayout_notice_count)            LinearLayout noticeCountLayout;

    /**
     * Bound only in this row; initPasswordChangeLayout hides it.
     */
    @Bind(R.id.btn_table_menu_more)             Button tableMenuMoreBtn;

    private PasswordChangeLayoutListener listener;

    public PasswordChangeLayout(Context context) {
        super(context);
    }

    public PasswordChangeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override protected int getLayoutRes() { return R.layout.layout_service_setting_table_menu; }

    /**
     * Reached via the binder's click listener; the row only relays the tap to its listener, which
     * must be set by then.
     */
    @OnClick(R.id.llayout_service_setting_table_menu) public void onPasswordChangeServiceSettingTableMenuLayoutClicked() {
        listener.onPasswordChangeServiceSettingTableMenuLayoutClicked();
    }

    /**
     * All parts but the label are hidden, so the row shows one line of text.
     */
    @Override public void initPasswordChangeLayout() {

        tableMenuNameText.setText(getContext().getString(R.string.service_setting_tableItem_passwordChange));
        tableMenuVersionText.setVisibility(View.GONE);
        noticeCountLayout.setVisibility(View.GONE);
        tableMenuMoreBtn.setVisibility(View.GONE);
    }

    //============================================================//
    // SET | GET (LISTENER)
    //============================================================//

    public void setPasswordChangeLayoutListener(PasswordChangeLayoutListener listener) {
        this.listener = listener;
    }
}
