/*
 * Shows a user's home: a toolbar titled with the user's name, a scrolling list of travel items
 * with a header, and a progress bar, all driven by a presenter that owns the model.
 * onFragmentViewCreated gives the user argument to the presenter, sets up the toolbar and starts
 * the first load. Activation and a forward animation reload with the presenter's offline-mode
 * flag. The presenter calls back through the view methods to render items and to open timelines,
 * the profile editor or a new MainActivity. After each render, invite or accept_start extras on
 * the activity intent are posted to the event bus as GCM events.
 */
package com.evdeto.volo.app.scene.main.user_home.travel_list;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.igaworks.util.RecycleUtils;
import com.evdeto.volo.R;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.control.main.MainActivity;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelineFragment;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelineFragmentBuilder;
import com.evdeto.volo.app.scene.main.user_home.profile_editor.VLOProfileEditorFragmentBuilder;
import com.evdeto.volo.app.scene.main.user_home.profile_editor.event.ProfileChangeEvent;
import com.evdeto.volo.app.scene.main.user_home.travel_list.event.GCMEvent;
import com.evdeto.volo.app.scene.main.user_home.travel_list.item.HeaderItem;
import com.evdeto.volo.app.scene.main.user_home.travel_list.item.TravelBaseItem;
import com.evdeto.volo.app.scene.main.user_home.travel_list.item.mapper.ProfileItemMapper;
import com.evdeto.volo.app.scene.main.user_home.travel_list.layout.TravelListLayout;
import com.evdeto.volo.component.analytics.VLOAnalyticsManager;
import com.evdeto.volo.component.layout.progress.ProgressBarLayout;
import com.evdeto.volo.repository.data.model.VLOGcm;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOTravelInvitation;
import com.evdeto.volo.repository.data.model.VLOUser;

import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.BaseFragment;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.PageAnimator;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.SlideTransformer;
import lib.amoeba.bootstrap.library.xlib.fragment.app.Request;

@FragmentWithArgs
public class VLOTravelListFragment extends BaseFragment<VLOTravelListView, VLOTravelListPresenter> implements VLOTravelListView, TravelListLayout.TravelListLayoutListener {
    /**
     * Request code for the profile editor, which onFragmentResult matches on to rebuild the
     * profile row.
     */
    private static final int REQ_EDIT_PROFILE       = 1024;

    /**
     * Optional and false when absent; when true, onFragmentActivated hides the title bar and
     * onFragmentAnimated skips its reload.
     */
    @Arg(required = false)
    boolean mainTabBar;
    /**
     * The user whose home is shown; initWithArgs hands it to the presenter and its userName
     * becomes the toolbar title.
     */
    @Arg(required = false)
    VLOUser user;

    /**
     * Filled by the ViewBinder's bind and set back to null by its unbind.
     */
    @Bind(R.id.toolbar)                                 Toolbar toolbar;
    @Bind(R.id.clayout_travle_list)                     TravelListLayout travelListLayout;
    @Bind(R.id.clayout_progress_bar)                    ProgressBarLayout progressIndicatorLayout;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_travel_list;
    }

    @Override
    public VLOTravelListPresenter createPresenter() {
        return new VLOTravelListPresenter();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Request data) {
        super.onFragmentResult(requestCode, resultCode, data);

        // Only a successful result is handled, so a cancelled editor leaves the list as it was.
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode) {
                case REQ_EDIT_PROFILE :
                    // Takes the current user from local storage into the presenter before the
                    // profile row is rebuilt from the model's user.
                    getPresenter().saveVLOUser(VoloApplication.getVloLocalStorage().getCurrentUser());

                    ProfileItemMapper profileItemMapper = new ProfileItemMapper();
                    // Index 0 of the item list holds the profile row; it is replaced in place and
                    // the whole list is rendered again, which also re-runs the push-intent check
                    // in movePushClicked.
                    getPresenter().getModel().getTravelBaseItemList().set(0, profileItemMapper.transform(getPresenter().getModel().getUser(), getPresenter().getModel().getProfileItem()));
                    getPresenter().getView().renderTravelItemList(getPresenter().getModel().getTravelBaseItemList());
                    // Listeners are told that every profile field may have changed, and they
                    // receive the refreshed user.
                    VoloApplication.getEventBus().post(new ProfileChangeEvent(ProfileChangeEvent.Type.CHANGED_ALL, getPresenter().getModel().getUser()));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public PageAnimator onCreatePageAnimator() {
        return new SlideTransformer();
    }

    @Override
    public void onFragmentViewCreated() {
        super.onFragmentViewCreated();

        // Stores the user and sets the view mode in the presenter before the toolbar is set up and
        // anything loads.
        initWithArgs();

        toolbar.setTitle(user.userName);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation arrow acts like the back key.
                onBackPressed();
            }
        });

        travelListLayout.setTravelListLayoutListener(this);

        // The first load passes true, while later reloads pass the presenter's offline-mode flag.
        getPresenter().loadTravelItemList(true);
    }

    @Override
    public void onFragmentActivated() {
        super.onFragmentActivated();

        setActivate(true);

        // Inside the main tab bar the toolbar and its navigation word are hidden; otherwise both
        // are shown.
        if(mainTabBar) {
            hidetitleBar();
        } else {
            showTitleBar();
        }

        // Reloads on every activation, and is skipped if no presenter exists yet.
        if(getPresenter() != null) {
            getPresenter().loadTravelItemList(getPresenter().loadOfflineMode());
        }
    }

    @Override
    public void onFragmentDeactivated() {
        super.onFragmentDeactivated();

        setActivate(false);
    }

    @Override
    public void onFragmentDestroyed() {
        super.onFragmentDestroyed();

        // Hands the whole root view tree to RecycleUtils when the fragment is destroyed.
        RecycleUtils.recursiveRecycle(view);
    }

    @Override
    public void onFragmentAnimated(int direction) {
        super.onFragmentAnimated(direction);

        // Direction 1 triggers a reload, but only when the fragment is not in the main tab bar.
        if(direction == 1 && !mainTabBar) {
            getPresenter().loadTravelItemList(getPresenter().loadOfflineMode());
        }
    }

    @Override
    public void onParallaxScroll(float percentage, float offset, View parallax) {

    }

    //region ### VIEW

    @Override
    public void showLoadingBar() {
        progressIndicatorLayout.show();
    }

    @Override
    public void hideLoadingBar() {
        progressIndicatorLayout.hide();
    }

    @Override
    public void showTitleBar() {
        // Unlike hidetitleBar, this checks toolbar for null, so it does nothing before binding.
        if(toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            // The navigation word is not a bound field; it is looked up from the root view on each
            // call.
            view.findViewById(R.id.text_navigation_word).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hidetitleBar() {
        toolbar.setVisibility(View.GONE);
        // The back arrow's word sits over the toolbar and goes with it.
        view.findViewById(R.id.text_navigation_word).setVisibility(View.GONE);
    }

    @Override
    public void renderHeaderItem(HeaderItem headerItem) {
        travelListLayout.setHeaderCorverItem(headerItem);
    }

    @Override
    public void renderTravelItemList(List<TravelBaseItem> travelItemList) {
        travelListLayout.setTravelItemList(travelItemList);

        // Every render, including the one after a profile edit, checks the activity intent for
        // push extras.
        movePushClicked();
    }

    @Override
    public void moveVLOTimelineFragmentForInvitation(VLOTravelInvitation travelInvitation, VLOTimelineFragment.Type type, VLOUser user) {
        // The timeline opens on the invitation's own travel, with the invitation attached and
        // isAdded set to false.
        startFragment(new VLOTimelineFragmentBuilder(travelInvitation.travel, user).travelInvitation(travelInvitation).isAdded(false).type(type).build());
    }

    @Override
    public void moveVLOTimelineFragmentForTravel(VLOTravel travel, VLOTimelineFragment.Type type, VLOUser user) {
        startFragment(new VLOTimelineFragmentBuilder(travel, user).isAdded(false).type(type).build());

        // The travel's url becomes the label of the select_travel event.
        VLOAnalyticsManager.sendGAEvent("user_home", "select_travel", travel.url);
    }

    @Override
    public void moveVLOProfileEditorFragment(VLOUser user) {
        // The editor opens only when loadUserHomeViewMode is false, but the analytics event is
        // sent either way.
        if(!getPresenter().loadUserHomeViewMode()) {
            startFragmentForResult(new VLOProfileEditorFragmentBuilder().user(user).build(), REQ_EDIT_PROFILE);
        }

        VLOAnalyticsManager.sendGAEvent("user_home", "profile_edit");
    }

    @Override
    public void moveUserHome(String name, String value) {
        // Starts a fresh MainActivity carrying one string extra, then finishes the current
        // activity.
        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.putExtra(name, value);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void showAlertTravelRemoveForOffline() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.dialogLayout_error));
        builder.setMessage(R.string.travel_list_delete_offline);
        // The dialog has only a close button, which dismisses it.
        builder.setNegativeButton(R.string.dialogLayout_close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void travelListRecyclerScrollToPositionTop() {
        travelListLayout.setScrollToPositionTop();
    }

    @Override
    public void smoothScrollToPosition(int position) {
        travelListLayout.smoothScrollToPosition(position);
    }

    @Override
    public void checkLoadMore() {
        // Uses the same presenter load as the reloads, with the offline-mode flag.
        getPresenter().loadTravelItemList(getPresenter().loadOfflineMode());
    }

    //endregion

    //region ### PRIVATE

    private void initWithArgs() {
        getPresenter().saveVLOUser(user);
        getPresenter().initUserHomeViewMode();
    }

    private void movePushClicked() {
        // Only travelId is set on the GCM object, taken from whichever extra matched.
        VLOGcm vloGcm = new VLOGcm();

        // invite is checked first, so at most one event is posted per call even if both extras are
        // present.
        if(getActivity().getIntent().getStringExtra("invite") != null) {
            vloGcm.travelId = getActivity().getIntent().getStringExtra("invite");
            VoloApplication.getEventBus().post(new GCMEvent(GCMEvent.Type.NOTI_ACTION_INVITED, vloGcm));

            // The intent is cleared only when the presenter did not reload locally, so after a
            // local reload the next render posts the invite again.
            if(!getPresenter().isReloadedLocal()) {
                getActivity().setIntent(new Intent());
            }
        } else if(getActivity().getIntent().getStringExtra("accept_start") != null) {
            vloGcm.travelId = getActivity().getIntent().getStringExtra("accept_start");
            VoloApplication.getEventBus().post(new GCMEvent(GCMEvent.Type.NOTI_ACTION_INVITE_ACCEPT, vloGcm));

            // accept_start always clears the intent, so each such intent posts its event once.
            getActivity().setIntent(new Intent());
        }
    }

    //endregion
}
