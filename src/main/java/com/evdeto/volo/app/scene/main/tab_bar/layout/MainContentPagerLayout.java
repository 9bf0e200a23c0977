/*
 * Hosts the main content ViewPager behind the tab bar. initMainContentPager builds the pager
 * adapter from the listener fragment's child fragment manager. It restores the last tab from the
 * p.tab.pos preference that TabBarLayout writes, then starts listening for page changes, which it
 * forwards to the listener. The change methods switch tabs without animation and log analytics for
 * home and my, and the notify methods pass activation and deactivation on to every page fragment.
 */
package com.evdeto.volo.app.scene.main.tab_bar.layout;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import butterknife.Bind;

import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.main.tab_bar.adapter.MainTabBarPagerAdapter;
import com.evdeto.volo.component.analytics.VLOAnalyticsManager;
import com.evdeto.volo.component.widget.viewpager.InterceptTouchViewPager;
import com.evdeto.volo.repository.data.VLOPreference;
import com.evdeto.volo.repository.data.model.VLOUser;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;
import lib.amoeba.bootstrap.library.component.helper.LifecycleState;

public class MainContentPagerLayout extends BaseRelativeLayout implements MainContentPagerInterface, ViewPager.OnPageChangeListener {

    /**
     * Receives the index of each page the pager selects after initialisation.
     */
    public interface MainContentPagerLayoutListener {
        void onPageSelected(int position);
    }

    private MainTabBarPagerAdapter adapterViewPager;
    private MainContentPagerLayoutListener listener;

    @Bind(R.id.vpager_main_content) InterceptTouchViewPager mainContentVpager;

    public MainContentPagerLayout(Context context) {
        super(context);
    }

    public MainContentPagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_tab_bar_main_content_pager;
    }

    /**
     * Requires setMainContentPagerLayoutListener to have been called first with a Fragment, since
     * the listener is cast to Fragment to get its child fragment manager; a null listener fails
     * here.
     */
    @Override
    public void initMainContentPager(VLOUser user) {
        // Pager
        adapterViewPager = new MainTabBarPagerAdapter(((Fragment) listener).getChildFragmentManager(), user);
        mainContentVpager.setPageTransformer(false, new NoPageTransformer());
        // With three pages, a limit of 3 keeps every page attached whichever tab is current.
        mainContentVpager.setOffscreenPageLimit(3);
        mainContentVpager.setAdapter(adapterViewPager);
        // Reads the index saved by TabBarLayout's tab methods, so the pager reopens on the last
        // chosen tab.
        int position = VLOPreference.getInstance().getInt("p.tab.pos");
        mainContentVpager.setCurrentItem(position,false);
        // Registered after the restoring setCurrentItem, so restoring the tab does not call back
        // into the listener.
        mainContentVpager.addOnPageChangeListener(this);

    }

    @Override
    public void changePageHome() {
        // Passing false jumps straight to page 0 with no scroll animation; the indices match the
        // adapter's PAGE_ constants.
        mainContentVpager.setCurrentItem(0, false);
        VLOAnalyticsManager.sendGAEvent("tab_bar_menu", "tab_bar_home");
    }

    @Override
    public void changePageUpdate() {
        mainContentVpager.setCurrentItem(1, false);

    }

    @Override
    public void changePageMy() {
        mainContentVpager.setCurrentItem(2, false);
        VLOAnalyticsManager.sendGAEvent("tab_bar_menu", "tab_bar_user");
    }

    @Override
    public void notifyMainTabFragmentActivated() {
        // Each page fragment must implement LifecycleState or the cast throws. getItem returns the
        // adapter's stored instances, so all three pages are notified, including ones not on
        // screen.
        for (int i=0; i<adapterViewPager.getCount(); i++) {
            ((LifecycleState) adapterViewPager.getItem(i)).onFragmentActivated();
        }
    }

    @Override
    public void notifyMainTabFragmentDeactivated() {
        for (int i=0; i<adapterViewPager.getCount(); i++) {
            ((LifecycleState) adapterViewPager.getItem(i)).onFragmentDeactivated();
        }
    }

    @Override
    public void setCurrentPage(int pos) {
        // Uses the single-argument setCurrentItem, which leaves ViewPager to choose whether to
        // animate, unlike the change methods that pass false.
        mainContentVpager.setCurrentItem(pos);
    }

    @Override
    public int getCurrentPage() {
        return mainContentVpager.getCurrentItem();
    }

    public void setMainContentPagerLayoutListener(MainContentPagerLayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Needs a listener set beforehand; called for taps and swipes alike once
        // initMainContentPager has registered this object.
        listener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private static class NoPageTransformer implements ViewPager.PageTransformer {
        public NoPageTransformer() {}

        /**
         * Every branch sets the page's scroll offset to its width times its position, e.g. width
         * 1080 at position -0.5 gives -540. This offsets the pager's slide, so page content is
         * drawn in place during a page change.
         */
        public void transformPage(View view, float position) {
            if(position < 0.0F) {
                view.setScrollX((int)((float)view.getWidth() * position));
            } else if(position > 0.0F) {
                view.setScrollX(-((int)((float)view.getWidth() * -position)));
            } else {
                view.setScrollX(0);
            }

        }
    }
}
