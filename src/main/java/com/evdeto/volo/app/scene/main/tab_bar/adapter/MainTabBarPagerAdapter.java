/*
 * Supplies the three fixed pages of the main tab pager. The two-argument constructor builds the
 * discover, update and travel-list fragments once and stores them by page index. getItem hands
 * back those stored instances instead of creating new ones, so each page keeps one fragment object
 * for the adapter's life.
 */
package com.evdeto.volo.app.scene.main.tab_bar.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evdeto.volo.app.scene.main.home.discover.VLODiscoverFragmentBuilder;
import com.evdeto.volo.app.scene.main.update.update.VLOUpdateFragmentBuilder;
import com.evdeto.volo.app.scene.main.user_home.travel_list.VLOTravelListFragmentBuilder;
import com.evdeto.volo.repository.data.model.VLOUser;

import java.util.ArrayList;
import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.BaseFragment;

public class MainTabBarPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Page indices double as positions in fragmentList and must stay in the same order as the adds
     * in the constructor.
     */
    public static final int PAGE_HOME = 0;
    public static final int PAGE_UPDATE = 1;
    public static final int PAGE_MY = 2;
    public static final int NUM_ITEMS = 3;

    /**
     * Holds the prebuilt page fragments, where the index equals the page constant, e.g. PAGE_MY 2
     * gives the travel list.
     */
    public final List<BaseFragment> fragmentList = new ArrayList<>();
    public VLOUser user;

    public MainTabBarPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public MainTabBarPagerAdapter(FragmentManager fragmentManager, VLOUser user) {
        super(fragmentManager);
        this.user = user;
        // List.add at an index requires that index to be no larger than the current size, so these
        // adds must run in 0, 1, 2 order.
        fragmentList.add(PAGE_HOME, new VLODiscoverFragmentBuilder().build());
        fragmentList.add(PAGE_UPDATE, new VLOUpdateFragmentBuilder().build());
        // Only the my page receives the user and is flagged as shown inside the main tab bar.
        fragmentList.add(PAGE_MY, new VLOTravelListFragmentBuilder().user(user).mainTabBar(true).build());
    }

    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to 2 matches no case and returns null.
        Fragment fragment = null;
        switch (position) {
            case PAGE_HOME:
                fragment = fragmentList.get(position);
                break;
            case PAGE_UPDATE:
                fragment = fragmentList.get(position);
                break;
            case PAGE_MY:
                fragment = fragmentList.get(position);
                break;
        }
        return fragment;
    }
}
