/*
 * Discover home screen that drives one InspirationTravelListLayout from a chain of presenter
 * loads. onFragmentViewCreated registers this fragment as the layout's listener and calls
 * loadBannerList. renderBanner then requests the inspiration list, and renderInspiration hides the
 * offline layout and requests the travel list, whose pages arrive in renderRecommendTravelList.
 * The move methods open child fragments for a result under fixed request codes. Banner auto-scroll
 * starts on activation or on any returned result and stops on deactivation or after the banner
 * list is rendered.
 */
package com.evdeto.volo.app.scene.main.home.discover;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.igaworks.util.RecycleUtils;
import com.evdeto.volo.R;
import com.evdeto.volo.adapters.viewItems.DiscoverItem;
import com.evdeto.volo.app.scene.common.extra.webview.VLOWebViewFragmentBuilder;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelineFragment;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelineFragmentBuilder;
import com.evdeto.volo.app.scene.main.home.discover.layout.BannerPagerLayout;
import com.evdeto.volo.app.scene.main.home.discover.layout.InspirationLayout;
import com.evdeto.volo.app.scene.main.home.discover.layout.InspirationTravelListLayout;
import com.evdeto.volo.app.scene.main.home.discover_travel_list.VLODiscoverTravelListFragmentBuilder;
import com.evdeto.volo.app.scene.main.write_travel.travel_list_add.VLOTravelListAddFragment;
import com.evdeto.volo.app.scene.main.write_travel.travel_list_add.VLOTravelListAddFragmentBuilder;
import com.evdeto.volo.component.analytics.VLOAnalyticsManager;
import com.evdeto.volo.component.layout.offline.OfflineLayout;
import com.evdeto.volo.repository.data.extra.VLOLogger;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOUser;

import java.util.ArrayList;
import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.BaseFragment;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.PageAnimator;
import lib.amoeba.bootstrap.library.xlib.fragment.app.Request;

@FragmentWithArgs
public class VLODiscoverFragment
        extends BaseFragment<VLODiscoverView, VLODiscoverPresenter>
        implements VLODiscoverView
        , BannerPagerLayout.BannerPagerLayoutListener
        , InspirationLayout.InspirationLayoutListener
        , InspirationTravelListLayout.InspirationTravelListLayoutListener
        , OfflineLayout.OfflineLayoutListener {

    @Bind(R.id.rlayout_root_vg) RelativeLayout rootVgLayout;
    @Bind(R.id.clayout_inspiration_travel_list) InspirationTravelListLayout inspirationTravelListLayout;
    @Bind(R.id.clayout_network_off_line) OfflineLayout networkOffLineLayout;

    /**
     * Each child destination gets its own request code, but onFragmentResult does not inspect it.
     */
    private static final int REQ_TRAVEL_DETAIL = 1000;
    private static final int REQ_WEBVIEW = 1001;
    private static final int REQ_TRAVEL_ADD = 1002;
    private static final int REQ_TRAVEL_LIST = 1003;

    private boolean isAttached = false;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_discover;
    }

    @Override
    public VLODiscoverPresenter createPresenter() {
        return new VLODiscoverPresenter();
    }

    /**
     * Every returning child fragment restarts the banner, whatever its request code or result
     * code.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Request data) {
        super.onFragmentResult(requestCode, resultCode, data);
        this.startBanner();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public PageAnimator onCreatePageAnimator() {
        return null;
    }

    /**
     * Listeners are set before the first load so that callbacks from the layout reach this
     * fragment as soon as data arrives.
     */
    @Override
    public void onFragmentViewCreated() {
        super.onFragmentViewCreated();
        inspirationTravelListLayout.setBannerPagerLayoutListener(this);
        inspirationTravelListLayout.setInspirationLayoutListener(this);
        inspirationTravelListLayout.setInspirationTravelListLayoutListener(this);
        networkOffLineLayout.setOfflineLayoutListener(this);
        getPresenter().loadBannerList();
    }

    /**
     * The banner is started before the base activation, and in the deactivation callback it is
     * stopped before the base call.
     */
    @Override
    public void onFragmentActivated() {
        this.startBanner();
        super.onFragmentActivated();
    }

    @Override
    public void onFragmentDeactivated() {
        this.stopBanner();
        super.onFragmentDeactivated();
    }

    /**
     * Runs RecycleUtils.recursiveRecycle over the fragment's view hierarchy once the base teardown
     * has run.
     */
    @Override
    public void onFragmentDestroyed() {
        super.onFragmentDestroyed();
        RecycleUtils.recursiveRecycle(view);
    }
    @Override
    public void onFragmentAnimated(int direction) {
        super.onFragmentAnimated(direction);
    }

    /**
     * This is the first step of the chain. It replaces the layout's list with the banner items,
     * asks for inspirations, and leaves the banner stopped until the next activation or fragment
     * result.
     */
    @Override
    public void renderBanner(List<DiscoverItem> itemList) {
        inspirationTravelListLayout.setVisibility(View.VISIBLE);
        inspirationTravelListLayout.setDiscoverList(itemList);
        getPresenter().loadInspirationList();
        this.stopBanner();
    }

    @Override
    public void renderInspiration(List<DiscoverItem> inspirationItemList) {
        // Data arriving here means loading got past the banner step, so the offline layout shown
        // by networkOffLineMode is hidden again.
        networkOffLineLayout.setVisibility(View.GONE);
        inspirationTravelListLayout.addDiscoverList(inspirationItemList);

        if(!isAttached){
        }
        // Clearing the model's recommended list before reloading it makes a rerun of the chain,
        // from retry or networkOnLineMode, start the travel pages over.
        getPresenter().getModel().clearRecommendedTravelList();
        getPresenter().loadInspirationTravelList();
    }

    @Override
    @Deprecated
    public void renderInspirationTravelList(List<DiscoverItem> inspirationTravelItemList) {
        inspirationTravelListLayout.setVisibility(View.VISIBLE);
        inspirationTravelListLayout.setInspirationTravelItemList(inspirationTravelItemList);
    }

    @Override
    public void renderRecommendTravelList(List<DiscoverItem> itemList) {
        inspirationTravelListLayout.setVisibility(View.VISIBLE);
        // Appends to the layout instead of replacing its contents, so successive pages accumulate
        // under the inspirations.
        inspirationTravelListLayout.addRecommendTravelList(itemList);

    }

    @Override
    public void renderInspirationTravelListNextPage(ArrayList<DiscoverItem> itemList) {
        inspirationTravelListLayout.setInspirationTravelItemListNextPage(itemList);
    }

    @Override
    public void changeIsLeftPage(boolean loadSuccess) {
        inspirationTravelListLayout.setLeftPage(loadSuccess);
    }

    @Override
    public void moveVLOTravelAddListFragment(String tagId, int placeCount) {
        // The single tag is wrapped in a one-element list. For example, tagId "t1" with placeCount
        // 3 builds Type.NONE, travelCount 3 and tagList ["t1"].
        ArrayList<String> tagIdList = new ArrayList<>();
        tagIdList.add(tagId);
        Fragment fragment = new VLOTravelListAddFragmentBuilder().type(VLOTravelListAddFragment.Type.NONE).travelCount(placeCount).tagList(tagIdList).build();
        startFragmentForResult(fragment, REQ_TRAVEL_ADD);
    }

    @Override
    public void moveVLOTimelineFragmentForTravel(VLOTravel item, VLOTimelineFragment.Type type, VLOUser owner) {
        Fragment fragment = new VLOTimelineFragmentBuilder(item, owner).isAdded(false).type(type).build();

        startFragmentForResult(fragment, REQ_TRAVEL_DETAIL);

        // The travel's url is the analytics label, sent after the timeline fragment has been
        // started.
        VLOAnalyticsManager.sendGAEvent("inspiration", "select_travel", item.url);
    }

    @Override
    public void moveVLOWebViewFragment(String targetLink, String title, boolean isLikeAccess) {

        // isLikeAccess is passed through as the web view's share option.
        Fragment fragment = new VLOWebViewFragmentBuilder(title, targetLink).hasShare(isLikeAccess).build();
        startFragmentForResult(fragment, REQ_WEBVIEW);
    }

    @Override
    public void updateInspirationTravelList(int position) {
        inspirationTravelListLayout.notifyDataSetChanged(position);
    }

    @Override
    public void stopBanner() {
        // The field is null after unbind, so a result or activation arriving without a bound view
        // does nothing.
        if (inspirationTravelListLayout != null) {
            inspirationTravelListLayout.stopBanner();
            VLOLogger.i("hatti.banner.action", "@stop");
        }
    }

    @Override
    public void startBanner() {
        if(inspirationTravelListLayout != null){
            inspirationTravelListLayout.startBanner();
            VLOLogger.i("hatti.banner.action", "@start");
        }
    }

    @Override
    public void moveVLODiscoverTravelListFragment(String title, String tagId, boolean isHidden, boolean isSearchMode) {
        Fragment fragment = new VLODiscoverTravelListFragmentBuilder().title(title).tag(tagId).isHidden(isHidden).isSearchMode(isSearchMode).build();
        startFragmentForResult(fragment, REQ_TRAVEL_LIST);

        VLOAnalyticsManager.sendGAEvent("inspiration", "select_theme", tagId);
    }

    /**
     * Only reveals the offline layout; the banner chain is not stopped here, and renderInspiration
     * hides the layout again.
     */
    @Override
    public void networkOffLineMode() {
        networkOffLineLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void networkOnLineMode() {
        // Coming back online reruns the whole chain from the banner list, just as the retry button
        // does.
        getPresenter().loadBannerList();
    }

    @Override
    public void onInspirationButtonClicked(int position) {
        getPresenter().loadInspirationItem(position);
    }

    @Override
    public void onLoadMore() {
        // The next travel page is requested 500 ms later through a Handler on the calling thread's
        // looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getPresenter().loadInspirationTravelList();
            }
        }, 500);


    }

    @Override
    public void setNomoreList(boolean more) {
        // Both setNomoreList and changeIsLeftPage forward to the layout's setLeftPage, which
        // isLeft reads back.
        inspirationTravelListLayout.setLeftPage(more);
    }

    @Override
    public boolean isLeft() {
        return inspirationTravelListLayout.isLeft();
    }

    @Override
    public void onRetryLayoutClicked() {
        // A retry reruns the whole chain from the banner list.
        getPresenter().loadBannerList();
    }

    @Override
    public void smoothScrollToPosition(int position){
        inspirationTravelListLayout.smoothScrollToPosition(position);
    }
}
