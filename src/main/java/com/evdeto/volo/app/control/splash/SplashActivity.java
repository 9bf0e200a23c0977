/*
 * Splash screen activity. On creation it starts several tracking SDKs, registers a handler for
 * deferred deep links, and shows VLOSplashFragment in R.id.fragment_container. A session is opened
 * on each resume and closed on each pause. Every fragment lifecycle event reported by the fragment
 * provider is passed on to the fragment itself through the LifecycleState interface, so fragments
 * hosted here must implement it. On destroy the whole window view tree is passed to RecycleUtils.
 */
package com.evdeto.volo.app.control.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.buzzvil.buzzad.analytics.BATracker;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.google.ads.conversiontracking.AdWordsAutomatedUsageReporter;
import com.igaworks.IgawCommon;
import com.igaworks.interfaces.DeferredLinkListener;
import com.igaworks.util.RecycleUtils;
import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.intro.splash.VLOSplashFragment;

import io.fabric.sdk.android.Fabric;

import lib.amoeba.bootstrap.library.app.ui.BaseActivity;
import lib.amoeba.bootstrap.library.component.helper.LifecycleState;
import lib.amoeba.bootstrap.library.xlib.fragment.app.FragmentMaster;
import lib.amoeba.bootstrap.library.xlib.fragment.app.IMasterFragment;

public class SplashActivity extends BaseActivity<SplashView, SplashPresenter> implements SplashView {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);

    IgawCommon.startApplication(this);
    // A deferred link arrives as a string and is opened as a browsable VIEW intent, so whichever
    // activity handles that URI takes over.
    IgawCommon.setDeferredLinkListener(this, new DeferredLinkListener() {
      @Override
      public void onReceiveDeeplink(String strDeeplink) {
        // Any failure, such as no activity being able to handle the URI, is printed and swallowed
        // so the splash screen keeps running.
        try {
          Intent intent = new Intent(Intent.ACTION_VIEW);
          intent.addCategory(Intent.CATEGORY_BROWSABLE);
          intent.setData(Uri.parse(strDeeplink));
          startActivity(intent);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });

    // BATracker is initialised and then told an action completed; this runs on every onCreate,
    // including when the activity is re-created after a configuration change.
    BATracker.init(this, "YOUR_BUZZAD_APP_ID");
    BATracker.actionCompleted(this);

    AdWordsAutomatedUsageReporter.enableAutomatedUsageReporting(getApplicationContext(), "YOUR_ADWORDS_CONVERSION_ID");
    Fabric.with(this, new Answers());
    Fabric.with(this, new Crashlytics());
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Paired with endSession in onPause, so a session spans the time the activity is in the
    // foreground.
    IgawCommon.startSession(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    IgawCommon.endSession();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Runs after super.onDestroy and starts from the root of the decor view, so the whole window
    // hierarchy is processed, not only the content layout.
    RecycleUtils.recursiveRecycle(getWindow().getDecorView().getRootView());
  }

  @Override protected int getFragmentContainerRes() {
    return R.id.fragment_container;
  }

  @Override protected Class<? extends IMasterFragment> getStartupFragmentClass() {
    return VLOSplashFragment.class;
  }

  @Override protected void initialize() {
    // Hides the support action bar, then installs the forwarding lifecycle callbacks on the
    // fragment provider so fragment events reach the fragments from then on.
    getSupportActionBar().hide();
    getFragmentProvider().setLifecycleCallbacks(getFragmentLifecycleCallback());
  }

  @NonNull @Override public SplashPresenter createPresenter() {
    return new SplashPresenter();
  }

  /**
   * For each lifecycle event, the callbacks first run the SimpleFragmentLifecycleCallbacks
   * default, then cast the fragment to LifecycleState and call its matching method with the same
   * arguments. A fragment that does not implement LifecycleState throws ClassCastException on its
   * first event.
   */
  private FragmentMaster.FragmentLifecycleCallbacks getFragmentLifecycleCallback() {
    FragmentMaster.FragmentLifecycleCallbacks lifecycleCallbacks = new FragmentMaster.SimpleFragmentLifecycleCallbacks() {
      @Override public void onFragmentAttached(IMasterFragment fragment) {
        super.onFragmentAttached(fragment);
        ((LifecycleState) fragment).onFragmentAttached();
      }

      @Override public void onFragmentCreated(IMasterFragment fragment, Bundle savedInstanceState) {
        super.onFragmentCreated(fragment, savedInstanceState);
        ((LifecycleState) fragment).onFragmentCreated(savedInstanceState);
      }

      @Override public void onFragmentViewCreated(IMasterFragment fragment) {
        super.onFragmentViewCreated(fragment);
        ((LifecycleState) fragment).onFragmentViewCreated();
      }

      @Override public void onFragmentStarted(IMasterFragment fragment) {
        super.onFragmentStarted(fragment);
        ((LifecycleState) fragment).onFragmentStarted();
      }

      @Override public void onFragmentResumed(IMasterFragment fragment) {
        super.onFragmentResumed(fragment);
        ((LifecycleState) fragment).onFragmentResumed();
      }

      @Override public void onFragmentActivated(IMasterFragment fragment) {
        super.onFragmentActivated(fragment);
        ((LifecycleState) fragment).onFragmentActivated();
      }

      @Override public void onFragmentDeactivated(IMasterFragment fragment) {
        super.onFragmentDeactivated(fragment);
        ((LifecycleState) fragment).onFragmentDeactivated();
      }

      @Override public void onFragmentPaused(IMasterFragment fragment) {
        super.onFragmentPaused(fragment);
        ((LifecycleState) fragment).onFragmentPaused();
      }

      @Override public void onFragmentStopped(IMasterFragment fragment) {
        super.onFragmentStopped(fragment);
        ((LifecycleState) fragment).onFragmentStopped();
      }

      // The outState bundle is passed straight through so the fragment can write its own state
      // into it.
      @Override
      public void onFragmentSaveInstanceState(IMasterFragment fragment, Bundle outState) {
        super.onFragmentSaveInstanceState(fragment, outState);
        ((LifecycleState) fragment).onFragmentSaveInstanceState(outState);
      }

      @Override public void onFragmentDestroyed(IMasterFragment fragment) {
        super.onFragmentDestroyed(fragment);
        ((LifecycleState) fragment).onFragmentDestroyed();
      }

      @Override public void onFragmentDetached(IMasterFragment fragment) {
        super.onFragmentDetached(fragment);
        ((LifecycleState) fragment).onFragmentDetached();
      }
    };
    return lifecycleCallbacks;
  }
}
