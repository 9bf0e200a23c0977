/*
 * Shows a list of discovered travels under a toolbar, with an add-travel button, an offline panel
 * and a progress bar, acting as the view side of a presenter. Optional arguments land in four
 * fields and are pushed into the presenter when the view is created. When the page animation
 * finishes in direction 1, the presenter checks connectivity and answers with networkOnLineMode or
 * networkOffLineMode. The online path then asks the presenter to load the list. The presenter
 * drives the screen back through the render, move and loading methods, while layout callbacks for
 * load-more, add and retry are forwarded to the presenter.
 */
package com.evdeto.volo.app.scene.main.home.discover_travel_list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.igaworks.util.RecycleUtils;
import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelineFragment;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelineFragmentBuilder;
import com.evdeto.volo.app.scene.main.home.discover_travel_list.item.DiscoverTravelItem;
import com.evdeto.volo.app.scene.main.home.discover_travel_list.layout.DiscoverTravelListLayout;
import com.evdeto.volo.app.scene.main.home.discover_travel_list.layout.TravelListAddBtnLayout;
import com.evdeto.volo.app.scene.main.user_home.travel_list.VLOTravelListFragmentBuilder;
import com.evdeto.volo.app.scene.main.write_travel.travel_list_add.VLOTravelListAddFragment;
import com.evdeto.volo.app.scene.main.write_travel.travel_list_add.VLOTravelListAddFragmentBuilder;
import com.evdeto.volo.component.analytics.VLOAnalyticsManager;
import com.evdeto.volo.component.layout.offline.OfflineLayout;
import com.evdeto.volo.component.layout.progress.ProgressBarLayout;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOUser;

import java.util.ArrayList;

import lib.amoeba.bootstrap.library.app.ui.BaseFragment;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.PageAnimator;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.SlideTransformer;
import lib.amoeba.bootstrap.library.xlib.fragment.app.Request;

/**
 * One instance serves as the presenter's view and as listener for three child layouts, so all
 * their callbacks arrive here once onFragmentViewCreated registers it.
 */
@FragmentWithArgs
public class VLODiscoverTravelListFragment extends BaseFragment<VLODiscoverTravelListView, VLODiscoverTravelListPresenter>
                                           implements VLODiscoverTravelListView
                                           , DiscoverTravelListLayout.DiscoverTravelListLayoutListener
                                           , TravelListAddBtnLayout.TravelListAddBtnLayoutListener
                                           , OfflineLayout.OfflineLayoutListener
{

    /********************************************************************************************
     *																							*
     * 			Arg : Builder Pattern을 이용함.													*
     *																							*
     ********************************************************************************************/
    @Arg(required = false)
    String tag;

    /**
     * Optional, so it stays null when the builder never sets it; it feeds both the toolbar and the
     * presenter.
     */
    @Arg(required = false)
    String title;

    /**
     * Read only by copying it into the presenter; the add button's state is decided from the
     * presenter's isHidden, not from this field.
     */
    @Arg(required = false)
    boolean isHidden;

    /**
     * In search mode the add-button layout is kept GONE, both at view creation and each time the
     * screen goes online.
     */
    @Arg(required = false)
    boolean isSearchMode;

    /********************************************************************************************
     *																							*
     * 			Bind View																		*
     *																							*
     ********************************************************************************************/
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.clayout_discover_trave_list)
    DiscoverTravelListLayout discoverTraveListLayout;

    @Bind(R.id.clayout_travel_list_add_btn)
    TravelListAddBtnLayout travelListAddBtnLayout;

    /**
     * Visible only in offline mode; its retry click reruns the connectivity check.
     */
    @Bind(R.id.clayout_network_off_line)
    OfflineLayout networkOffLineLayout;

    @Bind(R.id.clayout_progress_bar)
    ProgressBarLayout progressBarLayout;

    /********************************************************************************************
     *																							*
     * 			FragmentBase's Override Method													*
     *																							*
     ********************************************************************************************/

    @Override
    protected int getLayoutRes() {
        // This layout must contain all five ids that the view binder requires, or binding fails.
        return R.layout.fragment_discover_travel_list;
    }

    @Override
    public VLODiscoverTravelListPresenter createPresenter() {
        return new VLODiscoverTravelListPresenter();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Request data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /********************************************************************************************
     *																							*
     * 			Override Method																	*
     *																							*
     ********************************************************************************************/

    @Override
    public PageAnimator onCreatePageAnimator() {
        // onFragmentAnimated is called with a direction value as this page transition completes.
        return new SlideTransformer();
    }

    /**
     * Fragment View 생성 후 초기화 작업을 한다.
     */
    @Override
    public void onFragmentViewCreated() {
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // The toolbar's back arrow takes the same path as the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Child layouts report clicks and load-more requests to this fragment, which passes them
        // to the presenter.
        travelListAddBtnLayout.setTravelListAddBtnLayoutListener(this);
        discoverTraveListLayout.setDiscoverTravelListLayoutListener(this);
        networkOffLineLayout.setOfflineLayoutListener(this);

        // Same search-mode rule as networkOnLineMode, so the button does not flash visible before
        // the first network check.
        travelListAddBtnLayout.setVisibility(isSearchMode ? View.GONE : View.VISIBLE);

        // Must run after the views are bound, because it changes travelListAddBtnLayout.
        initWithArgs();
    }

    @Override
    public void onFragmentActivated() {
        super.onFragmentActivated();
    }

    @Override
    public void onFragmentDeactivated() {
        super.onFragmentDeactivated();
    }

    @Override
    public void onFragmentDestroyed() {
        super.onFragmentDestroyed();

        // Runs after the base teardown and hands the fragment's root view to
        // RecycleUtils.recursiveRecycle, which walks the whole view tree.
        RecycleUtils.recursiveRecycle(view);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onFragmentAnimated(int transitDirection) {
        super.onFragmentAnimated(transitDirection);

        // A direction of 1 starts the connectivity check, which leads to a full list load when
        // online. Any other value only asks the presenter to update like state on the existing
        // items.
        if (transitDirection == 1) {
            getPresenter().checkNetworkConnectivity();
        } else {
            getPresenter().updateLikeDiscoverTravelListItem();
        }
    }

    @Override
    public void showLoading() {
        progressBarLayout.show();
    }

    @Override
    public void hideLoading() {
        progressBarLayout.hide();
    }

    @Override
    public void changeTravelListAddBtnText(String tag) {
        travelListAddBtnLayout.changeBtnText(tag);
    }

    @Override
    public void changeIsLeftPage(boolean isLeftPage) {
        discoverTraveListLayout.setLeftPage(isLeftPage);
    }

    @Override
    public void renderDiscoverTravelItemList(ArrayList<DiscoverTravelItem> discoverTravelItemList) {
        // The list is passed to the layout before the empty test, so a null list reaches the
        // layout too. Null or size 0 shows the empty state, and anything else hides it.
        discoverTraveListLayout.setDiscoverTravelItemList(discoverTravelItemList);
        if (discoverTravelItemList == null || discoverTravelItemList.size() == 0) {
            discoverTraveListLayout.showListEmpty();
        } else {
            discoverTraveListLayout.hideListEmpty();
        }
    }

    @Override
    public void renderDiscoverTravelItemListNextPage(ArrayList<DiscoverTravelItem> discoverTravelItemList) {
        // Unlike the first page, no empty state is toggled here, so an empty next page leaves the
        // current display as it is.
        discoverTraveListLayout.setDiscoverTravelItemListNextPage(discoverTravelItemList);
    }

    @Override
    public void moveVLOTravelAddListFragment(String tag, int travelCount) {
        // The add screen takes a list of tags, so the single tag is wrapped. For example, tag
        // "food" becomes ["food"].
        ArrayList<String> tagList = new ArrayList<>();
        tagList.add(tag);

        startFragment(new VLOTravelListAddFragmentBuilder()
                        .type(VLOTravelListAddFragment.Type.NONE)
                        .travelCount(travelCount)
                        .tagList(tagList)
                        .build()
        );

        // The analytics event is sent after the fragment start is requested, whatever that start
        // does.
        VLOAnalyticsManager.sendGAEvent("inspiration", "tap_write");
    }

    @Override
    public void moveVLOTravelList(VLOUser user) {
        startFragment(new VLOTravelListFragmentBuilder()
                        .user(user)
                        .mainTabBar(false)
                        .build()
        );
    }

    @Override
    public void moveVLOTimelineFragmentForTravel(VLOTravel travel, VLOTimelineFragment.Type type, VLOUser user) {
        // Opens the timeline for an existing travel, passing isAdded false and the type chosen by
        // the presenter.
        startFragment(new VLOTimelineFragmentBuilder(travel, user)
                .isAdded(false)
                .type(type)
                .build()
        );

        // Reads travel.url, so travel must be non-null here.
        VLOAnalyticsManager.sendGAEvent("inspiration", "select_travel", travel.url);
    }

    @Override
    public void updateInspirationTravelList(int position) {
        // Redraws only the item at this position rather than the whole list.
        discoverTraveListLayout.notifyDataSetChanged(position);
    }

    /**
     * OfflineLayout으로 변경한다.
     */
    @Override
    public void networkOffLineMode() {
        // Offline mode hides the list and the add button whatever the search mode is, and stops
        // the spinner first.
        hideLoading();
        discoverTraveListLayout.setVisibility(View.GONE);
        travelListAddBtnLayout.setVisibility(View.GONE);
        networkOffLineLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Network바 숨겨서 처리함.
     */
    @Override
    public void networkOnLineMode() {
        hideLoading();
        discoverTraveListLayout.setVisibility(View.VISIBLE);
        // Restores the add button unless in search mode, mirroring the rule in
        // onFragmentViewCreated.
        travelListAddBtnLayout.setVisibility(isSearchMode ? View.GONE : View.VISIBLE);
        networkOffLineLayout.setVisibility(View.GONE);

        // Every switch to online, including after a retry, requests the first page again.
        getPresenter().loadDiscoverTravelItemList();
    }

    /**
     * DiscoverTravelList 추가 데이터 로드
     */
    @Override
    public void onLoadMore() {
        // The layout asks for more items, and the presenter fetches the next page, which comes
        // back through renderDiscoverTravelItemListNextPage.
        getPresenter().loadDiscoverTravelItemListNextPage();
    }

    /**
     * Travel Write Btn Click Listener
     */
    @Override
    public void onTravelListAddBtnClicked() {
        // The presenter gathers the tag and travel count, then calls moveVLOTravelAddListFragment.
        getPresenter().loadTravelAddParams();
    }

    /**
     * OfflineLayout의 Retry Btn 클릭이벤트 처리
     */
    @Override
    public void onRetryLayoutClicked() {
        // Retry reruns the same check used after the enter animation.
        getPresenter().checkNetworkConnectivity();
    }

    /********************************************************************************************
     *																							*
     * 			private Method																	*
     *																							*
     ********************************************************************************************/

    /**
     * Fragment 외부에서 넘겨받은 arguments와 관련된 작업.
     */
    private void initWithArgs(){
        // Every argument is saved into the presenter before loadTag runs, so loadTag can use the
        // stored tag.
        getPresenter().saveTitle(title);
        getPresenter().saveTag(tag);
        getPresenter().saveHidden(isHidden);
        getPresenter().saveSearchTravel(isSearchMode);
        getPresenter().loadTag();

        // These calls act inside the add-button layout, while search mode sets the whole layout
        // GONE. In search mode the button stays hidden whichever branch runs.
        if (getPresenter().isHidden()) {
            travelListAddBtnLayout.hideTravelListAddBtn();
        } else {
            travelListAddBtnLayout.showTravelListAddBtn();
        }
    }
}
