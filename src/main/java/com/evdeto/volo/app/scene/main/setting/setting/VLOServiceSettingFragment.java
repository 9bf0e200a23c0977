/*
 * Settings screen fragment. Once its view exists, it sets up the toolbar, initializes each menu
 * row and registers itself as that row's listener. It then has the presenter load notices and
 * store the user argument. Row clicks open child fragments (the profile editor and notices for a
 * result), show the review or logout dialog, and send analytics events. Results update the profile
 * row or the unread notice count. Logout goes through the presenter, and moveMain clears the task
 * and returns to IntroActivity.
 */
package com.evdeto.volo.app.scene.main.setting.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.evdeto.volo.R;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.control.intro.IntroActivity;
import com.evdeto.volo.app.scene.main.notification.notice.VLONoticeFragmentBuilder;
import com.evdeto.volo.app.scene.main.setting.alarm.VLOAlarmEnableFragmentBuilder;
import com.evdeto.volo.app.scene.main.setting.license.VLOLicenseFragmentBuilder;
import com.evdeto.volo.app.scene.main.setting.more_terms.VLOMoreTermsFragmentBuilder;
import com.evdeto.volo.app.scene.main.setting.setting.layout.AlarmEnableLayout;
import com.evdeto.volo.app.scene.main.setting.setting.layout.LicenseInfoLayout;
import com.evdeto.volo.app.scene.main.setting.setting.layout.LogoutLayout;
import com.evdeto.volo.app.scene.main.setting.setting.layout.NoticesLayout;
import com.evdeto.volo.app.scene.main.setting.setting.layout.PasswordChangeLayout;
import com.evdeto.volo.app.scene.main.setting.setting.layout.ReviewLayout;
import com.evdeto.volo.app.scene.main.setting.setting.layout.ServiceTermsLayout;
import com.evdeto.volo.app.scene.main.setting.setting.layout.UserProfileLayout;
import com.evdeto.volo.app.scene.main.user_home.profile_editor.VLOProfileEditorFragmentBuilder;
import com.evdeto.volo.component.analytics.VLOAnalyticsManager;
import com.evdeto.volo.component.layout.dialog.DialogLayout;
import com.evdeto.volo.component.layout.progress.ProgressBarLayout;
import com.evdeto.volo.repository.data.extra.VLOUtility;
import com.evdeto.volo.repository.data.model.VLOUser;

import lib.amoeba.bootstrap.library.app.ui.BaseFragment;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.FadeTransformer;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.PageAnimator;
import lib.amoeba.bootstrap.library.xlib.fragment.app.Request;

/**
 * 설정 화면
 */
@FragmentWithArgs public class VLOServiceSettingFragment
  extends BaseFragment<VLOServiceSettingView, VLOServiceSettingPresenter>
  implements VLOServiceSettingView, DialogLayout.DialogLayoutListener,
  UserProfileLayout.UserProfileLayoutListener, NoticesLayout.NoticesLayoutListener,
  LicenseInfoLayout.LicenseInfoLayoutistener, ReviewLayout.ReviewLayoutListener,
  ServiceTermsLayout.ServiceTermsLayoutListener,
  PasswordChangeLayout.PasswordChangeLayoutListener, LogoutLayout.LogoutLayoutListener,
  AlarmEnableLayout.AlarmEnableLayoutListener {

  /**
   * Dialog tags tell the shared DialogLayout callbacks which dialog fired. The review tag is also
   * the fragment tag used when the review dialog is shown.
   */
  public static final String DIALOG_TAG_REVIEW = "DIALOG_TAG_REVIEW";
  public static final String DIALOG_TAG_LOGOUT = "DIALOG_TAG_LOGOUT";

  /**
   * Request code for the notices screen. The profile editor uses the literal 100, so the two codes
   * must stay distinct for onFragmentResult to route them.
   */
  public static final int REQUEST_CODE_NOTICE = 1;

  @Bind(R.id.toolbar) Toolbar toolbar;

  /**
   * Optional argument injected by VLOServiceSettingFragmentBuilder. It stays null when the
   * builder's user was not set, and initArgs passes it on as is.
   */
  @Arg(required = false) VLOUser user;

  @Bind(R.id.clayout_user_profile) UserProfileLayout userProfileLayout;
  @Bind(R.id.clayout_notices) NoticesLayout noticesLayout;
  @Bind(R.id.clayout_license_info) LicenseInfoLayout licenseInfoLayout;
  @Bind(R.id.clayout_review) ReviewLayout reviewLayout;
  @Bind(R.id.clayout_service_terms) ServiceTermsLayout serviceTermsLayout;
  @Bind(R.id.clayout_password_change) PasswordChangeLayout passwordChangeLayout;
  @Bind(R.id.clayout_alarm) AlarmEnableLayout alarmEnableLayout;
  @Bind(R.id.clayout_log_out) LogoutLayout logoutLayout;

  @Bind(R.id.clayout_progress_bar) ProgressBarLayout progressIndicator;
  /**
   * Assigned only when showDialog opens the review dialog. The review branches of both dialog
   * callbacks dismiss through this reference.
   */
  private DialogLayout dialogLayout;

  @Override protected int getLayoutRes() {
    return R.layout.fragment_service_setting;
  }

  @Override public VLOServiceSettingPresenter createPresenter() {
    return new VLOServiceSettingPresenter();
  }

  /**
   * Only RESULT_OK results are handled, and other results skip even the super call. For example,
   * the notices screen returns OK with e.size.notice = 3: the presenter saves 3 as the unread
   * count, and this fragment sets its own result with the same data so its caller sees it too.
   */
  @Override public void onFragmentResult(int requestCode, int resultCode, Request data) {
    if (resultCode == Activity.RESULT_OK) {
      // 100: profile editor request
      if (requestCode == 100) {
        // Reloads the user from local storage instead of the user argument, so edits made in the
        // profile editor appear in the row.
        userProfileLayout.initUserProfile(
          VoloApplication.getVloLocalStorage().getCurrentUser());
      } else if (requestCode == REQUEST_CODE_NOTICE && data != null) {
        getPresenter().saveUnReadNoticeCount(
          data.getIntExtra("e.size.notice", 0));

        setResult(Activity.RESULT_OK, data);
      }
      super.onFragmentResult(requestCode, resultCode, data);
    }
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
  }

  @Override public PageAnimator onCreatePageAnimator() {
    return new FadeTransformer();
  }

  /**
   * Forwards the count to the notices row so it can display it.
   */
  @Override public void setNoticeCount(int noticeCount) {
    noticesLayout.setNoticeCount(noticeCount);
  }

  //region == LifeCylce ==
  @Override public void onFragmentViewCreated() {
    super.onFragmentViewCreated();
    toolbar.setTitle(getString(R.string.service_setting_title));
    // ARGB 0xffffffff is opaque white.
    toolbar.setTitleTextColor(0xffffffff);
    toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The toolbar arrow takes the same path as the system back button.
        onBackPressed();
      }
    });
    // Rows are initialized here, then listeners are attached. The user profile row is filled later
    // by initArgs instead.
    noticesLayout.initNoticesLayout();
    alarmEnableLayout.initAlarmEnableLayout();
    licenseInfoLayout.initLicenseInfoLayout();
    reviewLayout.initReviewLayout();
    serviceTermsLayout.initServiceUtilizationLayout();
    passwordChangeLayout.initPasswordChangeLayout();
    logoutLayout.initLogoutLayout();

    alarmEnableLayout.setAlarmEnableLayoutListener(this);
    userProfileLayout.setUserProfileLayoutListener(this);
    noticesLayout.setNoticesLayoutListener(this);
    licenseInfoLayout.setLicenseInfoLayoutistener(this);
    reviewLayout.setReviewLayoutListener(this);
    serviceTermsLayout.setServiceTermsLayoutListener(this);
    passwordChangeLayout.setPasswordChangeLayoutListener(this);
    logoutLayout.setLogoutLayoutListener(this);

    // Notices are requested on every view creation. The list the presenter keeps is what
    // onNoticeServiceSettingTableMenuLayoutClicked later passes to the notices screen.
    getPresenter().loadNoticeList();
    // Runs last, so the presenter already exists and the profile row already has this fragment as
    // its listener.
    initArgs();
  }

  @Override public void onFragmentActivated() {
    super.onFragmentActivated();
  }

  @Override public void onFragmentDeactivated() {
    super.onFragmentDeactivated();
  }

  @Override public void onFragmentDestroyed() {
    super.onFragmentDestroyed();
  }

  @Override public void onFragmentAnimated(int direction) {
    super.onFragmentAnimated(direction);
  }
  //endregion

  //region == View Method ==
  @Override public void showLoading() {
    progressIndicator.show();
  }

  @Override public void hideLoading() {
    progressIndicator.hide();
  }

  @Override public void moveMain() {
    // Logs out of Facebook only when an access token exists, then restarts at the intro.
    if (isLoggedIn()) LoginManager.getInstance().logOut();
    Intent intent = new Intent(getContext(), IntroActivity.class);
    // NEW_TASK together with CLEAR_TASK empties the back stack, so IntroActivity becomes the only
    // activity and back cannot return here.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
      | Intent.FLAG_ACTIVITY_CLEAR_TOP
      | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
    getActivity().finish();
  }
  //endregion


  //region == Listener ==
  // UserProfileLayoutListener
  @Override public void onLayoutUserProfileClicked() {
    // Opens the editor with the user the presenter stored in initArgs. Request code 100 matches
    // the branch in onFragmentResult that refreshes the profile row.
    startFragmentForResult(
      new VLOProfileEditorFragmentBuilder().user(getPresenter().loadVLOUser()).build(),
      100);

    VLOAnalyticsManager.sendGAEvent("settings", "profile_edit");
  }

  // NoticesLayoutListener
  @Override public void onNoticeServiceSettingTableMenuLayoutClicked() {
    // Passes the notice list the presenter loaded during onFragmentViewCreated. The result comes
    // back under REQUEST_CODE_NOTICE.
    startFragmentForResult(new VLONoticeFragmentBuilder().
        noticeList(getPresenter().loadVLONoticeList()).build(),
      REQUEST_CODE_NOTICE);

    VLOAnalyticsManager.sendGAEvent("settings", "setting_notification");
  }

  //AlarmEnableLayoutListener
  @Override public void onAlarmServiceSettingTableMenuLayoutClicked() {
    // Opened without a request code, so no result returns to onFragmentResult.
    startFragment(new VLOAlarmEnableFragmentBuilder().build());

    VLOAnalyticsManager.sendGAEvent("settings", "setting_alarm");
  }

  // LicenseInfoLayoutistener
  @Override public void onLicenseServiceSettingTableMenuLayoutClicked() {
    startFragment(new VLOLicenseFragmentBuilder().build());
  }

  // ReviewLayoutListener
  @Override public void onReviewServiceSettingTableMenuLayoutClicked() {
    showDialog(DIALOG_TAG_REVIEW);

    VLOAnalyticsManager.sendGAEvent("settings", "setting_review");
  }

  // ServiceTermsLayoutListener
  @Override public void onServiceTermsServiceSettingTableMenuLayoutClicked() {
    // Opens the more-terms screen as a plain fragment, with no result expected.
    startFragment(new VLOMoreTermsFragmentBuilder().build());
  }

  // PasswordChangeLayoutListener
  @Override public void onPasswordChangeServiceSettingTableMenuLayoutClicked() {
  }

  // LogoutLayoutListener
  @Override public void onLogoutServiceSettingTableMenuLayoutClicked() {
    showDialog(DIALOG_TAG_LOGOUT);

    VLOAnalyticsManager.sendGAEvent("settings", "setting_logout");
  }

  // DialogLayoutListener
  @Override public void onDialogNoButtonClicked(String type) {
    // Only the review dialog uses DialogLayout here; the logout confirmation is an AlertDialog
    // with its own button handlers.
    if (type.equals(DIALOG_TAG_REVIEW)) {
      dialogLayout.dismiss();
    }
  }

  /**
   * optional carries which review-dialog button was pressed: REVIEW_DIALOG_VALUE rates the app,
   * REVIEW_DIALOG_FEEDBACK opens email, and REVIEW_DIALOG_CLOSE dismisses.
   */
  @Override public void onDialogYesButtonClicked(String type, String optional) {
    if (type.equals(DIALOG_TAG_REVIEW)) {
      if (optional.equals("REVIEW_DIALOG_VALUE")) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Store choice: if the Play Store was the installer, open its market URI. Otherwise, if
        // installedOneStore reports true, target that store app with an explicit component and
        // collaboration extras. Otherwise fall back to the market URI.
        if (VLOUtility.installerPlayStore() == true) {
          intent.setData(
            Uri.parse("market://details?id=" + getContext().getPackageName()));
        } else if (VLOUtility.installedOneStore() == true) {
          intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
          intent.setClassName("com.skt.skaf.A000Z00040", "com.skt.skaf.A000Z00040.A000Z00040");
          intent.setAction("COLLAB_ACTION");
          intent.putExtra("com.skt.skaf.COL.URI",
            "PRODUCT_VIEW/ONESTORE_PRODUCT_ID/2/REVIEW".getBytes());
          intent.putExtra("com.skt.skaf.COL.REQUESTER", "ONESTORE_PRODUCT_ID");
        } else {
          intent.setData(
            Uri.parse("market://details?id=" + getContext().getPackageName()));
        }
        startActivity(intent);
      } else if (optional.equals("REVIEW_DIALOG_FEEDBACK")) {
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:support@feedback.example?subject=have feedback for VOLO"));
        startActivity(intent);
      } else if (optional.equals("REVIEW_DIALOG_CLOSE")) {
        dialogLayout.dismiss();
      }
    } else if (type.equals(DIALOG_TAG_LOGOUT)) {
      // A logout confirmation coming through DialogLayout also ends in the presenter's logOut.
      getPresenter().logOut();
    }
  }
  //endregion

  //region == User data ==
  private void initArgs() {
    // user may be null because the argument is optional.
    getPresenter().saveVLOUser(user);
    userProfileLayout.initUserProfile(user);
  }
  //endregion

  //region == Dialog ==
  private void showDialog(String type) {
    FragmentManager fm = getFragmentManager();
    if (type.equals(DIALOG_TAG_REVIEW)) {
      // The review dialog is rebuilt on every call and replaces any earlier dialogLayout
      // reference.
      dialogLayout = DialogLayout.setDialogTypePopUp04(getString(R.string.rate_alert_title),
        getString(R.string.rate_alert_message));

      dialogLayout.setDialogLayoutListener(this);
      dialogLayout.setCancelable(true);
      dialogLayout.show(fm, DIALOG_TAG_REVIEW);

      // Runs the pending show transaction now so getDialog on the next line returns the created
      // dialog instead of null.
      getActivity().getSupportFragmentManager().executePendingTransactions();
      // Back can still cancel the dialog because setCancelable is true, but a tap outside it does
      // not.
      dialogLayout.getDialog().setCanceledOnTouchOutside(false);
    } else if (type.equals(DIALOG_TAG_LOGOUT)) {
      final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
      builder.setMessage(R.string.alert_confirm_contents_sign_out);
      builder.setNegativeButton(R.string.dialogLayout_cancel,
        new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        });
      builder.setPositiveButton(R.string.service_setting_tableItem_signOut,
        new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            // Confirming sign-out asks the presenter to log out before the dialog closes.
            getPresenter().logOut();
            dialog.dismiss();
          }
        });
      final AlertDialog dlg = builder.create();
      // Button coloring waits for onShow because AlertDialog buttons exist only once the dialog is
      // shown.
      dlg.setOnShowListener(new DialogInterface.OnShowListener() {
        @Override public void onShow(DialogInterface dialog) {
          dlg.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
            ContextCompat.getColor(getContext(), R.color.aaaaaa));
        }
      });
      dlg.show();
    }
  }
  //endregion

  public boolean isLoggedIn() {
    // Being logged in here means only that a current Facebook access token is present; its expiry
    // is not checked.
    AccessToken accessToken = AccessToken.getCurrentAccessToken();
    return accessToken != null;
  }

}
