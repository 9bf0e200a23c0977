/*
 * Lets the user search users by name and invite one of them to the travel passed as an argument.
 * The fragment registers itself as listener of its search bar, result list and empty-state
 * layouts, forwards searches and invitations to VLOSearchFriendsPresenter, and shows the outcomes
 * through the VLOSearchFriendsView methods. A search starts only after Done is pressed and the
 * keyboard has hidden, and an invitation only after the user confirms a dialog.
 */
package com.evdeto.volo.app.scene.common.friend.search_friends;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import butterknife.Bind;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.friend.search_friends.item.FriendsItem;
import com.evdeto.volo.app.scene.common.friend.search_friends.layout.SearchBarLayout;
import com.evdeto.volo.app.scene.common.friend.search_friends.layout.SearchEmptyLayout;
import com.evdeto.volo.app.scene.common.friend.search_friends.layout.SearchFriendsLayout;
import com.evdeto.volo.component.analytics.VLOAnalyticsManager;
import com.evdeto.volo.component.layout.dialog.DialogLayout;
import com.evdeto.volo.component.layout.progress.ProgressBarLayout;
import com.evdeto.volo.repository.data.model.VLOTravel;

import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.BaseFragment;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.PageAnimator;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.SlideTransformer;
import lib.amoeba.bootstrap.library.xlib.fragment.app.Request;

@FragmentWithArgs
public class VLOSearchFriendsFragment
    extends BaseFragment<VLOSearchFriendsView, VLOSearchFriendsPresenter>
    implements VLOSearchFriendsView,
               SearchBarLayout.SearchBarLayoutListener,
               SearchFriendsLayout.SearchFriendsLayoutListener,
               SearchEmptyLayout.SearchEmptyLayoutListener{

  /**
   * Optional: VLOSearchFriendsFragmentBuilder.injectArguments copies it from the argument key
   * "travel", and otherwise it stays null. It is passed unchanged to both the search and the
   * invite requests.
   */
  @Arg(required = false)
  VLOTravel travel; //선택된 여행

  private final static String DIALOG_TAG_INVITATION_SEND = "INVITATION_SEND";

  /**
   * These five fields are filled by VLOSearchFriendsFragment$$ViewBinder and nulled by its unbind,
   * so they are only usable while the view is bound.
   */
  @Bind(R.id.toolbar)
  Toolbar toolbar;
  @Bind(R.id.clayout_search_bar)
  SearchBarLayout searchBarLayout;
  @Bind(R.id.clayout_search_friends)
  SearchFriendsLayout searchFriendsLayout;
  @Bind(R.id.clayout_search_empty)
  SearchEmptyLayout searchEmptyLayout;
  @Bind(R.id.clayout_progress_bar)
  ProgressBarLayout progressBarLayout;

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.fragment_search_friends;
  }

  @Override
  public VLOSearchFriendsPresenter createPresenter() {
    return new VLOSearchFriendsPresenter();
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
    return new SlideTransformer();
  }

  /**
   * Needs the bound view fields. The back arrow goes through onBackPressed, the same path as the
   * system back key, and focusing the search bar lets typing start at once.
   */
  @Override
  public void onFragmentViewCreated() {
    toolbar.setTitle(getString(R.string.actionSheet_inviteFriends));
    toolbar.setTitleTextColor(Color.WHITE);
    toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });

    searchBarLayout.setSearchBarLayoutListener(this);
    searchFriendsLayout.setSearchFriendsLayoutListener(this);
    searchEmptyLayout.setSearchEmptyLayoutListener(this);

    searchBarLayout.requestFocus();
    VLOAnalyticsManager.sendGAScreen("SearchFriends");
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
  public void onFragmentAnimated(int direction) {
    super.onFragmentAnimated(direction);
  }

  @Override
  public void showLoading() {
    progressBarLayout.show();
  }

  @Override
  public void hideLoading() {
    progressBarLayout.hide();
  }

  private DialogLayout dialogLayout;

  /**
   * The list must not be null. It is always passed to the result layout, and only the empty-state
   * layout is toggled: 0 items shows it, 3 items hides it.
   */
  @Override
  public void renderSearchFriends(List<FriendsItem> friendsItemList) {
    if (friendsItemList.size() > 0) {
      searchEmptyLayout.hideEmptyLayout();
    } else {
      searchEmptyLayout.showEmptyLayout();
    }

    searchFriendsLayout.showSearchFriends(friendsItemList);
  }

  /**
   * RESULT_OK is set before finish so it is already in place when the fragment closes.
   */
  @Override
  public void moveFriendsListFragment() {
    this.setResult(Activity.RESULT_OK);
    finish();
  }

  @Override
  public void onFriendSearchEditFocusChanged(boolean hasFocus) {
  }

  /**
   * Empties the result layout by removing all of its child views; the empty-state layout is left
   * as it was.
   */
  @Override
  public void onFriendSearchDelBtnClicked() {
    searchFriendsLayout.removeAllViews();
  }

  /**
   * Only IME_ACTION_DONE starts a search. The search is handed to the search bar to run after the
   * keyboard hides, and then focus leaves the search edit. Returns true for every action id.
   */
  @Override
  public boolean onFriendSearchEditAction(int actionId) {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      searchBarLayout.setJobAfterHideKeyboard(getLoadSearchFriendJob());
      searchBarLayout.clearFocusFriendSearchEdit();
    }

    return true;
  }

  /**
   * The name is only shown in the message, prefixed with "@". The user invited is whatever
   * getSelectedUserID() returns when the positive button is pressed, and travel may be null at
   * that point.
   */
  @Override
  public void onItemLayoutOnClick(String name) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setMessage(getString(R.string.dialogLayout_confirm_contents_invite_user, "@" + name));
    builder.setNegativeButton(R.string.dialogLayout_cancel, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    });
    builder.setPositiveButton(R.string.dlg_btn_inviate, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        getPresenter().inviteUserWithTravel(travel, searchFriendsLayout.getSelectedUserID());
      }
    });

    AlertDialog dlg = builder.create();
    // getButton returns null until the dialog is shown, so the negative button's color is set in
    // the show listener.
    dlg.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(DialogInterface dialog) {
        dlg.getButton(Dialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.aaaaaa));
      }
    });
    dlg.show();
  }

  /**
   * The job reads the query when it runs, not when it is built, and it skips an empty query;
   * otherwise it clears old results before asking the presenter to search.
   */
  private Runnable getLoadSearchFriendJob() {
    return () -> {
      if (searchBarLayout.getFriendName().length() > 0) {
        searchFriendsLayout.removeAllViews();
        getPresenter().searchUserWithQuery(searchBarLayout.getFriendName(), travel);
      }
    };
  }

}
