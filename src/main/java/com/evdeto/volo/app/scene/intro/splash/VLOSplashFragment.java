/*
 * Shows the splash screen and, after a short delay, asks the presenter which screen comes next.
 * onViewCreated prepares the main-screen intent from the launching activity's intent.
 * onFragmentViewCreated switches to fullscreen and posts the delayed check on a handler, which
 * onBackPressed cancels. The view callbacks moveIntroActivity and moveMainActivity start the
 * chosen activity with a fade.
 */
package com.evdeto.volo.app.scene.intro.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.igaworks.util.RecycleUtils;
import com.evdeto.volo.R;
import com.evdeto.volo.app.control.intro.IntroActivity;
import com.evdeto.volo.app.control.main.MainActivity;

import lib.amoeba.bootstrap.library.app.ui.BaseFragment;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.PageAnimator;
import lib.amoeba.bootstrap.library.xlib.fragment.app.Request;

@FragmentWithArgs
public class VLOSplashFragment extends BaseFragment<VLOSplashView, VLOSplashPresenter> implements VLOSplashView {

  private Handler handlerSplash;

  private Runnable runSplash = () -> getPresenter().checkIsFirstTime();

  /**
   * Milliseconds, as postDelayed takes it; the check runs about a fifth of a second after the view
   * is ready.
   */
  private static final int SPLASH_DERAY_TIME = 200;

  /**
   * Built in onViewCreated and started by moveMainActivity, so that callback must come after view
   * creation.
   */
  private Intent mainIntent;
  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // forward invite extras and supported deep-link data to the main screen
    mainIntent = new Intent(getContext(), MainActivity.class);
    // Only one of the two extras is forwarded: when invite is present, accept_start is ignored.
    if (getActivity().getIntent().getStringExtra("invite") != null) {
      mainIntent.putExtra("invite", getActivity().getIntent().getStringExtra("invite"));
    }else if (getActivity().getIntent().getStringExtra("accept_start") != null) {
      mainIntent.putExtra("accept_start", getActivity().getIntent().getStringExtra("accept_start"));
    }

    Intent detailIntent = getActivity().getIntent();
    // Data is forwarded only for the four listed hosts, so a launch URI with host tag is passed on
    // and any other host is dropped.
    if (!(detailIntent == null || detailIntent.getData() == null || TextUtils.isEmpty(detailIntent.getData().getHost()))) {
      String host = detailIntent.getData().getHost();
      if (host.equals("create-story") || host.equals("tag") || host.equals("search") || host.equals("travel")) {
        mainIntent.setData(getActivity().getIntent().getData());
      }
    }
    mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.fragment_splash;
  }

  @Override
  public VLOSplashPresenter createPresenter() {
    return new VLOSplashPresenter();
  }

  @Override
  public void onFragmentResult(int requestCode, int resultCode, Request data) {
    super.onFragmentResult(requestCode, resultCode, data);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();

    // Cancels the pending check so no navigation happens after the user backs out.
    handlerSplash.removeCallbacks(runSplash);
  }

  @Override
  public PageAnimator onCreatePageAnimator() {
    return null;
  }

  @Override
  public void onFragmentViewCreated() {
    super.onFragmentViewCreated();

    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    handlerSplash = new Handler();

    handlerSplash.postDelayed(runSplash, SPLASH_DERAY_TIME);
  }

  @Override
  public void onFragmentDestroyed() {
    super.onFragmentDestroyed();

    RecycleUtils.recursiveRecycle(view);

  }

  @Override
  public void moveIntroActivity() {
    Intent introIntent = new Intent(getContext(), IntroActivity.class);
    startActivityWithFadeAnim(introIntent);
  }

  @Override
  public void moveMainActivity() {
    startActivityWithFadeAnim(mainIntent);
  }
}
