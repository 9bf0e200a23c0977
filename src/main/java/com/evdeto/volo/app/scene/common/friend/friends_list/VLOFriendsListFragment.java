/*
 * Drives the friends-list screen, which shows an invited-friends section and an accepted-friends
 * section, a progress bar, and a toolbar action that opens the search-friends screen for a result.
 * Once the view exists, onFragmentViewCreated sets up the toolbar and both section listeners, then
 * passes the optional arguments to the presenter through initWithArgs. The presenter calls back
 * through the VLOFriendsListView methods to render lists, show or hide loading, switch view mode
 * and report connectivity. Taps on a list item, or on an item's cancel image, first store the
 * selection (section, index) in the presenter; a later load or remove call then works on that
 * stored selection.
 */
package com.evdeto.volo.app.scene.common.friend.friends_list;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.orhanobut.logger.Logger;
import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.friend.friends_list.item.FriendItem;
import com.evdeto.volo.app.scene.common.friend.friends_list.layout.AcceptedFriendsLayout;
import com.evdeto.volo.app.scene.common.friend.friends_list.layout.InvitedFriendsLayout;
import com.evdeto.volo.app.scene.common.friend.search_friends.VLOSearchFriendsFragmentBuilder;
import com.evdeto.volo.app.scene.main.user_home.travel_list.VLOTravelListFragmentBuilder;
import com.evdeto.volo.component.analytics.VLOAnalyticsManager;
import com.evdeto.volo.component.layout.dialog.DialogLayout;
import com.evdeto.volo.component.layout.progress.ProgressBarLayout;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOUser;

import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.BaseFragment;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.PageAnimator;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.VerticalSlideTransformer;
import lib.amoeba.bootstrap.library.xlib.fragment.app.Request;

@FragmentWithArgs
public class VLOFriendsListFragment extends BaseFragment<VLOFriendsListView, VLOFriendsListPresenter>
        implements VLOFriendsListView, InvitedFriendsLayout.InvitedFriendsLayoutListener, AcceptedFriendsLayout.AcceptedFriendsLayoutListener, DialogLayout.DialogLayoutListener, View.OnClickListener{


    /**
     * Request code for the search-friends screen; onFragmentResult reloads the lists only when a
     * result returns with this code.
     */
    private static final int REQ_SEARCH_FRIENDS = 0x01;
    private static final String DIALOG_TAG_INVITATION_CANCLE = "INVITATION_TAG";

    @Bind(R.id.toolbar)                                 Toolbar toolbar;

    @Bind(R.id.clayout_invited_friends)                 InvitedFriendsLayout invitedFriendsLauout;
    @Bind(R.id.clayout_accepted_friends)                AcceptedFriendsLayout acceptedFriendsLauout;

    @Bind(R.id.clayout_progress_bar)                    ProgressBarLayout progressBarLayout;

    /**
     * Action view of the R.id.action_friend menu item. Connectivity callbacks enable or disable
     * it, and view mode hides it.
     */
    private View actionbarItemMenu;

    private DialogLayout dialogLayout;

    //Initial Data
    @Arg(required = false) VLOUser user;
    @Arg(required = false) VLOTravel travel;
    @Arg(required = false) boolean isViewMode;


    @Override protected int getLayoutRes() {
        return R.layout.fragment_friends_list;
    }

    @Override public VLOFriendsListPresenter createPresenter() {
        return new VLOFriendsListPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public PageAnimator onCreatePageAnimator()
    {
        return new VerticalSlideTransformer();
    }

    /**
     * The superclass handler runs first. Any result other than RESULT_OK is ignored, as is any
     * request code other than REQ_SEARCH_FRIENDS.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Request data)
    {
        super.onFragmentResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_SEARCH_FRIENDS:
                    //초대, 친구에 변경이 있을수 있으므로 다시 읽어온다.
                    getPresenter().loadFriendsListItem();
                    break;
            }
        }
    }

    @Override public void onFragmentViewCreated() {
        // Fragment View Created
        toolbar.setTitle(getString(R.string.actionSheet_inviteFriends));
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // The menu must be inflated before findItem below is called, because the action view is
        // taken from the inflated item.
        toolbar.inflateMenu(R.menu.menu_friend);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // actionbarItemMenu is assigned before initWithArgs. If the presenter answers loadViewMode
        // by calling changeViewMode or a connectivity method, those methods read this field.
        actionbarItemMenu = toolbar.getMenu().findItem(R.id.action_friend).getActionView();
        actionbarItemMenu.setOnClickListener(this);

        invitedFriendsLauout.setInvitedFriendsLayoutListener(this);
        acceptedFriendsLauout.setAcceptedFriendsLayoutListener(this);

        // The initial enabled state comes from the presenter's connectivity check. When the
        // fragment is activated, checkNetworkConnectivity runs again, and networkOnLineMode or
        // networkOffLineMode then updates the state.
        initWithArgs();

        //event action bar
        actionbarItemMenu.setEnabled(getPresenter().isNetworkConnected());

        VLOAnalyticsManager.sendGAScreen("FriendsList");
    }

    @Override public void onFragmentActivated() {
        // Fragment Acitivated
        super.onFragmentActivated();
        getPresenter().checkNetworkConnectivity();
    }
    @Override public void onFragmentDeactivated() {
        // Fragment Deactivated
        super.onFragmentDeactivated();
    }
    @Override public void onFragmentDestroyed() {
        // Fragment Destroyed
        super.onFragmentDestroyed();
    }

    @Override public void onFragmentAnimated(int animateState) {
        // Fragment Animated
        super.onFragmentAnimated(animateState);
    }

    /**
     * Only the toolbar action view is handled here. It opens the search screen with the travel
     * argument, which may be null, and expects a result under REQ_SEARCH_FRIENDS.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == actionbarItemMenu.getId())
        {
            startFragmentForResult(new VLOSearchFriendsFragmentBuilder().travel(travel).build(), REQ_SEARCH_FRIENDS);
        }
    }

    //ProgressBar
    //////////////////////////////////////////////////////////////////
    @Override
    public void showLoading() {
        progressBarLayout.show();
    }

    @Override
    public void hideLoading() {
        progressBarLayout.hide();
    }
    //////////////////////////////////////////////////////////////////

    //View Method
    //////////////////////////////////////////////////////////////////
    @Override
    public void renderInvitedFriendsList(List<FriendItem> friendItemList) {
        // friendItemList must not be null. With an empty list the section is only hidden,
        // renderInvitedFriendsList is not called, and whatever the layout showed before stays
        // inside it.
        if(friendItemList.size() > 0) {
            invitedFriendsLauout.setVisibility(View.VISIBLE);
            invitedFriendsLauout.renderInvitedFriendsList(friendItemList);
        } else {
            invitedFriendsLauout.setVisibility(View.GONE);
        }
    }

    @Override
    public void renderAcceptedFriendsList(java.util.List<FriendItem> friendItemList) {
        // Same rule as the invited section: an empty list hides the accepted section without
        // re-rendering it.
        if(friendItemList.size() > 0) {
            acceptedFriendsLauout.setVisibility(View.VISIBLE);
            acceptedFriendsLauout.renderAcceptedFriendsList(friendItemList);
        } else {
            acceptedFriendsLauout.setVisibility(View.GONE);
        }
    }

    @Override
    public void moveTravelList(VLOUser selectedUser) {
        //친구계정 선택
        startFragment(new VLOTravelListFragmentBuilder().user(selectedUser).mainTabBar(false).build());
    }

    @Override
    public void changeViewMode(boolean isViewMode) {

        Logger.i("changeViewMode : "+isViewMode);

        // Only true changes anything: the title becomes the friend title and the search action is
        // hidden. With false, the invite title and the visible action set in onFragmentViewCreated
        // stay as they are.
        if(isViewMode) {
            toolbar.setTitle(getString(R.string.actionSheet_friend));
            actionbarItemMenu.setVisibility(View.GONE);
        }
    }
    //////////////////////////////////////////////////////////////////

    //NetworkConnectivity
    //////////////////////////////////////////////////////////////////
    @Override
    public void networkOffLineMode() {
        actionbarItemMenu.setEnabled(false);
    }

    @Override
    public void networkOnLineMode() {
        // Coming back online re-enables the search action and reloads both lists, so an activation
        // while connected refreshes the data.
        actionbarItemMenu.setEnabled(true);
        getPresenter().loadFriendsListItem();
    }
    //////////////////////////////////////////////////////////////////

    //InvitedFriendsLayoutListenr, AcceptedFriendsLayoutListener
    ///////////////////////////////////////////////////////////////////////
    @Override
    public void onItemLayoutOnClick(int statusPosition, int selectedPosition) {

        //현재 탭, 선택된 인덱스, 선택된 친구의 유저아이디 저장
        getPresenter().saveSelectedUserId(statusPosition, selectedPosition);

        //Moving selected current user timeline
        if(!getPresenter().equalsCurrentUserIdWithSelectedUserPosition()) {
            getPresenter().loadSelectedInvitedVLOUser();
        }

    }

    @Override
    public void onFriendInvitationDelImageOnCLick(int statusPosition, int selectedUserPosition) {

        //If touch the cancel button,
        //현재 탭, 선택된 인덱스, 선택된 친구의 유저아이디 저장
        getPresenter().saveSelectedUserId(statusPosition, selectedUserPosition);

        // 대화상자를 생성자
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.dialogLayout_cancel_invitation_title);
        //NO Button
        builder.setNegativeButton(R.string.dialogLayout_no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        //Yes Button
        builder.setPositiveButton(R.string.dialogLayout_yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                //invitation cancel
                getPresenter().removeInvitedFriend();
            }
        });

        AlertDialog dlg = builder.create();
        dlg.show();
    }
    ///////////////////////////////////////////////////////////////////////

    //DialogLayout
    /////////////////////////////////////////////////////////////////////
    @Override
    public void onDialogNoButtonClicked(String tag) {
        if (tag.equals(DIALOG_TAG_INVITATION_CANCLE)) {
            dialogLayout.dismiss();
        }
    }

    @Override
    public void onDialogYesButtonClicked(String tag, String inputText) {
        if (tag.equals(DIALOG_TAG_INVITATION_CANCLE)) {
            dialogLayout.dismiss();
            //invitation cancel
            getPresenter().removeInvitedFriend();
        }
    }
    /////////////////////////////////////////////////////////////////////

    //Initialize with Arguments
    ///////////////////////////////////////////////////////////////////////
    private void initWithArgs() {
        getPresenter().saveVLOUser(user);
        getPresenter().saveVLOTravel(travel);
        getPresenter().saveViewMode(isViewMode);

        getPresenter().loadViewMode();
    }
    /////////////////////////////////////////////////////////////////////
}
