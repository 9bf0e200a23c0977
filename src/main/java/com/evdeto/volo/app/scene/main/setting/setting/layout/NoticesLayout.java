/*
 * Settings-table row for notices. It inflates the shared table-menu row, labels it with the news
 * notification string and hides the version text, and it shows a count badge only while the notice
 * count is positive. Taps on the row are relayed to a listener the host sets with
 * setNoticesLayoutListener. The view fields are filled by binding, so initNoticesLayout and
 * setNoticeCount run after it, and the listener has to be set before the first tap.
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

public class NoticesLayout extends BaseRelativeLayout implements NoticesInterface {

    public interface NoticesLayoutListener {
        void onNoticeServiceSettingTableMenuLayoutClicked();
    }

    @Bind(R.id.text_table_menu_name)            TextView tableMenuNameText;
    @Bind(R.id.text_table_menu_version)         TextView tableMenuVersionText;
    @Bind(R.id.text_notice_count)               TextView noticeCountText;
    @Bind(R.id.llayout_notice_count)            LinearLayout noticeCountLayout;

    private NoticesLayoutListener listener;

    public NoticesLayout(Context context) {
        super(context);
    }

    public NoticesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * The other table rows in this package inflate this same layout and differ only in what their
     * init method shows or hides.
     */
    @Override protected int getLayoutRes() { return R.layout.layout_service_setting_table_menu; }

    /**
     * Reached through the binder's click listener; it relays to the listener given to
     * setNoticesLayoutListener, which must already be set.
     */
    @OnClick(R.id.llayout_service_setting_table_menu) public void onServiceSettingTableMenuLayoutClicked() {
        listener.onNoticeServiceSettingTableMenuLayoutClicked();
    }

    @Override public void initNoticesLayout() {

        tableMenuNameText.setText(getContext().getString(R.string.notification_view_news));
        tableMenuVersionText.setVisibility(View.GONE);
        // The badge starts hidden here; only a positive count passed to setNoticeCount shows it.
        noticeCountLayout.setVisibility(View.GONE);
    }

    /**
     * Example: 3 shows the badge with the text "3". A count of 0 or any negative count hides the
     * badge and leaves its old text, which is not visible.
     */
    @Override public void setNoticeCount(int count) {
        if (count > 0) {

            noticeCountLayout.setVisibility(View.VISIBLE);
            // Concatenating with an empty string turns the int into its decimal text, so 12
            // becomes "12".
            noticeCountText.setText(count + "");

        } else {
            noticeCountLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Badge visibility serves as the state: after initNoticesLayout this is true only when the
     * last setNoticeCount got a positive count.
     */
    @Override public boolean isNoticeCount() { return noticeCountLayout.getVisibility() == View.VISIBLE; }

    //============================================================//
    // SET | GET (LISTENER)
    //============================================================//

    public void setNoticesLayoutListener(NoticesLayoutListener listener) {
        this.listener = listener;
    }
}
