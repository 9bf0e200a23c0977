/*
 * Shows the user's activity notifications in a paged list, with empty, offline and loading states.
 * On view creation it sets up the toolbar, asks the presenter to check connectivity and wires the
 * list and offline layouts back to itself; the presenter then drives it through the view
 * callbacks. Rendering the first list clears the badge count and notifications and marks the
 * fragment's result as OK. Leaving through an empty-list tap or an invite item returns a tab index
 * to the caller under "e.tab.move".
 */
package com.evdeto.volo.app.scene.main.notification.activity;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.main.notification.activity.item.ActivityItem;
import com.evdeto.volo.app.scene.main.notification.activity.layout.ActivityListLayout;
import com.evdeto.volo.component.layout.offline.OfflineLayout;
import com.evdeto.volo.component.layout.progress.ProgressBarLayout;
import com.evdeto.volo.component.notifications.VLONotificationManager;
import com.evdeto.volo.repository.data.VLOPreference;
import com.evdeto.volo.repository.data.extra.VLOLogger;

import java.util.ArrayList;

import lib.amoeba.bootstrap.library.app.ui.BaseFragment;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.FadeTransformer;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.PageAnimator;
import lib.amoeba.bootstrap.library.xlib.fragment.app.Request;

/**
 * The annotation pairs the fragment with VLOActivityFragmentBuilder, which sets an empty arguments
 * bundle.
 */
@FragmentWithArgs
public class VLOActivityFragment extends BaseFragment<VLOActivityView, VLOActivityPresenter>
        implements VLOActivityView, ActivityListLayout.ActivityListLayoutListener, OfflineLayout.OfflineLayoutListener{

    public static final String TAG = "VLOActivityFragment";

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.llayout_list_empty)
    LinearLayout listEmptyLayout;
    @Bind(R.id.clayout_activity_list)
    ActivityListLayout activityListLayout;
    @Bind(R.id.clayout_network_off_line)
    OfflineLayout networkOffLineLayout;
    @Bind(R.id.clayout_progress_bar)
    ProgressBarLayout progressBarLayout;


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_activity;
    }

    @Override
    public VLOActivityPresenter createPresenter() {
        return new VLOActivityPresenter();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Request data) {
        super.onFragmentResult(requestCode, resultCode, data);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public PageAnimator onCreatePageAnimator() {
        return new FadeTransformer();

    }

    @Override
    public void onFragmentViewCreated() {
        super.onFragmentViewCreated();

        toolbar.setTitle(R.string.notification_view_activitys);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar arrow goes through the same back handling as the system back key.
                onBackPressed();
            }
        });

        // Connectivity is checked before any load; the presenter answers through networkOnLineMode
        // or networkOffLineMode.
        getPresenter().checkNetworkConnectivity();

        activityListLayout.initActivityListAdapter();
        activityListLayout.setActivityListLayoutListener(this);

        networkOffLineLayout.setOfflineLayoutListener(this);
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

    }

    @Override
    public void onFragmentAnimated(int animatorType) {
        super.onFragmentAnimated(animatorType);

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
    public void renderActivityList(ArrayList<ActivityItem> activityItemList) {

        VLOLogger.d("hatti.view", "@renderActivityList");

        // Activities have been seen, so the badge count is reset
        VLOPreference.getInstance().putInt("p.count.badge", 0);
        // The shown activities are used to remove the matching notification group.
        VLONotificationManager.removeNotificationGroup(activityItemList);

        // Setting the result here tells the caller activities were viewed, even if the list turns
        // out empty.
        setResult(Activity.RESULT_OK);

        // A null or empty list shows the empty layout and does not touch the list layout.
        if(activityItemList == null || activityItemList.size() == 0){
            listEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            listEmptyLayout.setVisibility(View.GONE);
            activityListLayout.renderActivityList(activityItemList);
        }
    }

    @Override
    public void renderNextActivityList(ArrayList<ActivityItem> activityItemList) {
        // Later pages go straight to the list layout with no empty check and no badge or result
        // changes.
        activityListLayout.renderActivityList(activityItemList);
    }

    @Override
    public void networkOffLineMode() {
        // The spinner is hidden here because no load will follow while offline.
        hideLoading();

        activityListLayout.setVisibility(View.GONE);
        networkOffLineLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void networkOnLineMode() {
        activityListLayout.setVisibility(View.VISIBLE);
        networkOffLineLayout.setVisibility(View.GONE);
        // Loading starts only once connectivity is confirmed, so the list is filled from this
        // path.
        getPresenter().loadActivity();
    }

    @OnClick(R.id.llayout_empty_home)
    public void emptyHomeLayoutClicked() {
        moveMain(0);
    }

    @Override
    public void onActivityItemClicked(String travelServerId, String actId) {
        // Only the "invite" action navigates; every other action id does nothing. A null actId
        // throws here.
        if (actId.equals("invite")) {
            moveMain(2);
        }
    }

    @Override
    public void onLoadMore() {
        // The presenter decides whether another page exists, which keeps end-of-list scrolls from
        // firing extra requests.
        if (getPresenter().loadIsNextPage() == true) {
            activityListLayout.showLoading();
            getPresenter().loadNextActivity();
        }
    }

    @Override
    public void onRetryLayoutClicked() {
        // Retry repeats the same connectivity check used on view creation.
        getPresenter().checkNetworkConnectivity();
    }

    // Returns to the main screen and asks it to show the given tab
    private void moveMain(int tabIndex){
        Request request = new Request();
        request.putExtra("e.tab.move", tabIndex);
        // This result replaces the plain OK set by renderActivityList, and it must be set before
        // going back so the caller receives the tab index.
        setResult(Activity.RESULT_OK, request);
        onBackPressed();
    }
}
