/*
 * Settings-table row that leads to the service terms. It inflates the shared table-menu row,
 * labels it with the terms title string and hides the version text and count badge. Taps on the
 * row container are relayed to the ServiceTermsLayoutListener set by the host, which must be set
 * before the first tap. initServiceUtilizationLayout reads the bound fields, so it runs after
 * binding.
 */
package com.evdeto.volo.app.scene.main.setting.setting.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evdeto.volo.R;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;

public class ServiceTermsLayout extends BaseRelativeLayout implements ServiceTermsInterface {

    public interface ServiceTermsLayoutListener {
        void onServiceTermsServiceSettingTableMenuLayoutClicked();
    }

    @Bind(R.id.text_table_menu_name)            TextView tableMenuNameText;
    @Bind(R.id.text_table_menu_version)         TextView tableMenuVersionText;
    @Bind(R.id.text_notice_count)               TextView noticeCountText;
    @Bind(R.id.llayout_notice_count)            LinearLayout noticeCountLayout;

    private ServiceTermsLayoutListener listener;

    public ServiceTermsLayout(Context context) {
        super(context);
    }

    public ServiceTermsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override protected int getLayoutRes() { return R.layout.layout_service_setting_table_menu; }

    /**
     * Reached via the binder's debouncing click listener; it relays the tap without any work of
     * its own.
     */
    @OnClick(R.id.llayout_service_setting_table_menu) public void onServiceTermsServiceSettingTableMenuLayoutClicked() {
        listener.onServiceTermsServiceSettingTableMenuLayoutClicked();
    }

    /**
     * Hides the version text and the count badge so the label stands alone.
     */
    @Override public void initServiceUtilizationLayout() {

        tableMenuNameText.setText(getContext().getString(R.string.more_terms_title));
        tableMenuVersionText.setVisibility(View.GONE);
        noticeCountLayout.setVisibility(View.GONE);
    }

    //============================================================//
    // SET | GET (LISTENER)
    //============================================================//

    public void setServiceTermsLayoutListener(ServiceTermsLayoutListener listener) {
        this.listener = listener;
    }
}
