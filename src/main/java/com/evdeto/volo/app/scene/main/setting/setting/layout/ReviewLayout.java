/*
 * Settings-table row for reviewing the app. It inflates the shared table-menu row, labels it with
 * the review string, shows the installed app's version name in the version text and hides the
 * count badge. The version is read from the package manager entry for the app's own package. Taps
 * go to the ReviewLayoutListener set by the host, which must be set before the first tap, and
 * initReviewLayout uses the bound fields, so it runs after binding.
 */
package com.evdeto.volo.app.scene.main.setting.setting.layout;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evdeto.volo.R;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;

public class ReviewLayout extends BaseRelativeLayout implements ReviewInterface {

    public interface ReviewLayoutListener {
        void onReviewServiceSettingTableMenuLayoutClicked();
    }

    @Bind(R.id.text_table_menu_name)            TextView tableMenuNameText;
    @Bind(R.id.text_table_menu_version)         TextView tableMenuVersionText;
    @Bind(R.id.text_notice_count)               TextView noticeCountText;
    @Bind(R.id.llayout_notice_count)            LinearLayout noticeCountLayout;

    private ReviewLayoutListener listener;

    public ReviewLayout(Context context) {
        super(context);
    }

    public ReviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override protected int getLayoutRes() { return R.layout.layout_service_setting_table_menu; }

    /**
     * Called from the binder's click listener and relays straight to the listener given to
     * setReviewLayoutListener.
     */
    @OnClick(R.id.llayout_service_setting_table_menu) public void onReviewServiceSettingTableMenuLayoutClicked() {
        listener.onReviewServiceSettingTableMenuLayoutClicked();
    }

    @Override public void initReviewLayout() {

        tableMenuNameText.setText(getContext().getString(R.string.service_setting_tableItem_Review));
        // Unlike the other rows sharing this layout, this row makes the version text visible and
        // fills it.
        tableMenuVersionText.setVisibility(View.VISIBLE);
        // When the package lookup fails, the text is set to null, which a TextView shows as empty.
        tableMenuVersionText.setText(getAppVersion());
        noticeCountLayout.setVisibility(View.GONE);
    }

    //============================================================//
    // SET | GET (LISTENER)
    //============================================================//

    public void setReviewLayoutListener(ReviewLayoutListener listener) {
        this.listener = listener;
    }

    /**
     * Asks the package manager for this app's own package with no extra flags and returns its
     * versionName, the user-facing version string. It returns null when the package is not found.
     * versionName can also be null if the manifest sets none.
     */
    private String getAppVersion() {
        String version = null;
        try {
            PackageInfo pInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            version = pInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            // version stays null
        }
        return version;
    }
}
