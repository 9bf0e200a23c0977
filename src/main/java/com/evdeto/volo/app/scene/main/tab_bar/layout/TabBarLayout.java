/*
 * Draws the three-tab bar and handles taps. A tap first clears every tab's selected state and
 * divider, then marks the tapped tab selected with its divider visible, saves its index under
 * p.tab.pos, and only then tells the listener. The saved index is what MainContentPagerLayout
 * reads to reopen on the same tab. The change methods can also be called from outside to update
 * the bar without notifying the listener.
 */
package com.evdeto.volo.app.scene.main.tab_bar.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evdeto.volo.R;
import com.evdeto.volo.component.utility.Utility;
import com.evdeto.volo.repository.data.VLOPreference;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;

public class TabBarLayout extends BaseRelativeLayout implements TabBarLayoutInterface {

    public interface TabBarLayoutListener {
        void onHomeClicked();
        void onUpdateClicked();
        void onMyClicked();
    }

    @Bind(R.id.flayout_home_tab) FrameLayout homeTabLayout;
    @Bind(R.id.flayout_update_tab) FrameLayout updateTabLayout;
    @Bind(R.id.flayout_my_tab) FrameLayout myTabLayout;

    @Bind(R.id.img_home_divider) ImageView homeDividerImg;
    @Bind(R.id.img_update_divider) ImageView updateDividerImg;
    @Bind(R.id.img_my_divider) ImageView dividerImg;
    @Bind(R.id.img_bottom_line) ImageView bottomLineImg;

    private TabBarLayoutListener listener;

    public TabBarLayout(Context context) {
        super(context);
    }

    public TabBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Sets the bottom line's background opacity once the layout has been inflated.
        initLayout();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_tab_bar_tab_bar;
    }

    @OnClick(R.id.flayout_home_tab)
    public void onHomeTabLayoutClicked() {
        changeImageHomeTab();
        // The listener must be set before any tap, or this line throws; the bar is updated and the
        // index saved before the listener runs.
        listener.onHomeClicked();
    }
    @OnClick(R.id.flayout_update_tab)
    public void onUpdateTabLayoutClicked() {
        changeImageUpdateTab();
        listener.onUpdateClicked();
    }
    @OnClick(R.id.flayout_my_tab)
    public void onMyTabLayoutClicked() {
        changeImageMyTab();
        listener.onMyClicked();
    }

    @Override
    public void changeImageHomeTab() {
        // Clearing all three tabs first leaves exactly one selected tab and one visible divider
        // after each change.
        initTab();

        homeTabLayout.setSelected(true);
        homeDividerImg.setVisibility(View.VISIBLE);
        // preference
        VLOPreference.getInstance().putInt("p.tab.pos", 0);
    }

    @Override
    public void changeImageUpdateTab() {
        initTab();

        updateTabLayout.setSelected(true);
        updateDividerImg.setVisibility(View.VISIBLE);
        // Index 1 matches PAGE_UPDATE in the adapter, keeping the saved tab and the pager page in
        // step.
        VLOPreference.getInstance().putInt("p.tab.pos", 1);
    }

    @Override
    public void changeImageMyTab() {
        initTab();

        myTabLayout.setSelected(true);
        dividerImg.setVisibility(View.VISIBLE);
        VLOPreference.getInstance().putInt("p.tab.pos", 2);
    }

    public void setTabBarLayoutListener(TabBarLayoutListener listener) {
        this.listener = listener;
    }

    private void initLayout() {
        Utility.setBackgroundOpacity(bottomLineImg, 50);
    }

    private void initTab() {
        homeTabLayout.setSelected(false);
        updateTabLayout.setSelected(false);
        myTabLayout.setSelected(false);
        // GONE rather than INVISIBLE, so hidden dividers take no layout space.
        homeDividerImg.setVisibility(View.GONE);
        updateDividerImg.setVisibility(View.GONE);
        dividerImg.setVisibility(View.GONE);
    }
}
