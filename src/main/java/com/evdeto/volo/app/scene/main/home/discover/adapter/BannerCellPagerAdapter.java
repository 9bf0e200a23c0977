/*
 * Supplies a ViewPager with one banner fragment for each Banner in the list it is given. The page
 * count is the list size, and each page index is mapped through
 * AutoScrollFragmentPagerAdapter.toRealPosition before it picks a banner.
 */
package com.evdeto.volo.app.scene.main.home.discover.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evdeto.volo.adapters.viewItems.Banner;
import com.evdeto.volo.app.scene.main.home.banner_cell.VLOBannerCellFragmentBuilder;
import com.evdeto.volo.component.widget.viewpager.AutoScrollFragmentPagerAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BannerCellPagerAdapter extends FragmentPagerAdapter {

  public List<Banner> bannerItemList = new ArrayList<>();

  public BannerCellPagerAdapter(FragmentManager fm, List<Banner> bannerItemList) {
    super(fm);
    // The caller's list is kept, not copied, so items the caller adds or removes later change what
    // getCount reports.
    this.bannerItemList = bannerItemList;
  }

  @Override
  public int getCount() {
    return bannerItemList.size();
  }

  @Override
  public Fragment getItem(int position) {
    int realPosition = AutoScrollFragmentPagerAdapter.toRealPosition(position, getCount());
    Banner bannerItem = bannerItemList.get(realPosition);
    Fragment fragment = new VLOBannerCellFragmentBuilder().bannerItem(bannerItem).position(realPosition).build();
    WeakReference<Fragment> ref = new WeakReference<Fragment>(fragment);
    Fragment myFragment = ref.get();
    return myFragment;
  }
}
