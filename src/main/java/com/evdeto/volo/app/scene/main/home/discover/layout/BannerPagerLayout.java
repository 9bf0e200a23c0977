/*
 * Hosts an auto-scrolling banner carousel above a page indicator. setBannerItemList drives the
 * setup: it empties the frame, builds a fresh AutoScrollViewPager through initBannerPager,
 * attaches an adapter that takes its FragmentManager from the listener, and starts paging. Each
 * page change then moves the indicator, notifies the OnBannerChangedListener and writes the
 * current page to preferences. The listener must be a Fragment and must be set before
 * setBannerItemList, because it is cast to Fragment there.
 */
package com.evdeto.volo.app.scene.main.home.discover.layout;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.evdeto.volo.R;
import com.evdeto.volo.adapters.viewItems.Banner;
import com.evdeto.volo.app.scene.main.home.discover.adapter.BannerCellPagerAdapter;
import com.evdeto.volo.component.layout.indicator.IndicatorLayout;
import com.evdeto.volo.component.utility.Utility;
import com.evdeto.volo.component.widget.viewpager.AutoScrollViewPager;
import com.evdeto.volo.repository.data.VLOPreference;
import com.evdeto.volo.repository.data.extra.VLOLogger;

import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;

public class BannerPagerLayout extends BaseRelativeLayout implements BannerPagerInterface, ViewPager.OnPageChangeListener {

    public interface BannerPagerLayoutListener {

    }

    /**
     * Paging interval, given both to setInterval on each new pager and to the start call in
     * setBannerItemList.
     */
    private static final int BANNER_PAGER_INTERVER_TIME = 4000;
    /**
     * Passed to setScrollFactor on every pager that initBannerPager builds.
     */
    private static final int BANNER_PAGER_SCROLL_FACTOR = 5;
    /**
     * Second argument of the startAutoScroll call in startBannerAutoScroll, and used nowhere else.
     */
    private static final int BANNER_PAGER_AUTO_SCROLL_TIME = 4000;

    /****************************************************************************
     *
     *  Field
     *
     */

    private BannerCellPagerAdapter bannerCellPagerAdapter;

    /****************************************************************************
     *
     *  Listener
     *
     */

    private BannerPagerLayoutListener listener;

    /****************************************************************************
     *
     *  Bind Views
     *
     */

    @Bind(R.id.clayout_indicator)           IndicatorLayout indicatorLayout;
    /**
     * Filled by the view binder; setBannerItemList looks both bound views up itself when they are
     * still null.
     */
    @Bind(R.id.flayout_banner)              FrameLayout bannerLayout;

    /**
     * Replaced by initBannerPager on every setBannerItemList call and null before the first one,
     * which is why stopBannerAutoScroll checks it.
     */
    AutoScrollViewPager bannerVpager;

    /****************************************************************************
     *
     *  Constructor
     *
     */

    public BannerPagerLayout(Context context) {
        super(context);
    }

    public BannerPagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /****************************************************************************
     *
     *  Life Cycle
     *
     */

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /****************************************************************************
     *
     *  Override
     *
     */

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_discover_banner_pager;
    }

    /**
     * Builds a detached pager that the caller must add to a parent. It gets a generated id because
     * a ViewPager made in code has none, and this layout is registered as its page listener.
     */
    @Override
    public void initBannerPager() {

        VLOLogger.d("hatti.banner", "@init");

        bannerVpager = new AutoScrollViewPager(getContext());
        bannerVpager.setId(Utility.generateViewId());
        bannerVpager.setScrollFactor(BANNER_PAGER_SCROLL_FACTOR);
        bannerVpager.setInterval(BANNER_PAGER_INTERVER_TIME);
        bannerVpager.addOnPageChangeListener(this);
    }

    /**
     * Restarts paging from lastPosition, so bannerVpager must already exist through
     * setBannerItemList.
     */
    @Override
    public void startBannerAutoScroll(int lastPosition) {
        bannerVpager.startAutoScroll(lastPosition, BANNER_PAGER_AUTO_SCROLL_TIME);
    }

    @Override
    public void stopBannerAutoScroll() {
        if(bannerVpager != null) {
            bannerVpager.stopAutoScroll();
        }
    }

    @Override
    public void setBannerItemList(List<Banner> bannerList, int startPosition) {

        VLOLogger.d("hatti.banner", "@set");

        // Falls back to a lookup in the inflated view when binding has not filled the field.
        if(bannerLayout == null) {
            bannerLayout = (FrameLayout)view.findViewById(R.id.flayout_banner);
        }

        if(indicatorLayout == null) {
            indicatorLayout = (IndicatorLayout)view.findViewById(R.id.clayout_indicator);
        }

        //1. remove view
        bannerLayout.removeAllViews();
        // Builds a new pager instead of reusing the old one, so each call gets its own adapter and
        // page listener registration.
        initBannerPager();
        bannerLayout.addView(bannerVpager);

        //3. set adapter
        bannerCellPagerAdapter = new BannerCellPagerAdapter(((Fragment)listener).getFragmentManager(), bannerList);
        bannerVpager.setPageMargin(0);
        // The pager opens at startPosition instead of page 0.
        bannerVpager.setAdapter(bannerCellPagerAdapter, startPosition);
        bannerVpager.startAutoScroll(BANNER_PAGER_INTERVER_TIME);

        // setIndicator receives 1 and the banner count, for example 1 and 5 for five banners; the
        // selected dot is then moved in onPageSelected.
        indicatorLayout.setIndicator(1, bannerList.size());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Runs on every page change in a fixed order: indicator, then the external listener, then the
     * preference write. setOnBannerChangedListener must be called before the first page change.
     */
    @Override
    public void onPageSelected(int position) {

        indicatorLayout.setIndicatorPosition(position);

        onBannerChangedListener.onBannerChanged(position);

        saveBannerCurrentPosition();
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /****************************************************************************
     *
     *  Listener
     *
     */

    public void setBannerPagerLayoutListener(BannerPagerLayoutListener bannerPagerListener) {
        this.listener = bannerPagerListener;
    }

    private OnBannerChangedListener onBannerChangedListener;
    public void setOnBannerChangedListener(OnBannerChangedListener listener) {
        this.onBannerChangedListener = listener;
    }
    public interface OnBannerChangedListener {
        void onBannerChanged(int position);
    }

    /****************************************************************************
     *
     *  Util
     *
     */

    public void saveBannerCurrentPosition() {
        // Reads the pager's current item and writes it under the p.position.banner key,
        // overwriting the previous value on each page change.
        int pos = bannerVpager.getCurrentItem();
        VLOLogger.d("hatti.banner", "@save position : " + pos);
        VLOPreference.getInstance().putInt("p.position.banner", pos);
    }
}
