/*
 * Runs the main tabbed screen, starting with VLOMainTabBarFragment in the fragment container. On a
 * first creation it warms up a MapView on a background thread, registers the current user and push
 * player id with OneSignal, resets the unread badge count, and stores preference values taken from
 * the launch intent's extras. onNewIntent parses incoming custom-scheme links by host, posts
 * delayed events on the app event bus, then clears the link from the intent. Fragment lifecycle
 * events are relayed to each fragment's LifecycleState hooks, the same way as on the intro screen.
 */
package com.evdeto.volo.app.control.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.facebook.CallbackManager;
import com.google.android.gms.maps.MapView;
import com.igaworks.IgawCommon;
import com.igaworks.util.RecycleUtils;
import com.onesignal.OneSignal;
import com.evdeto.volo.R;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.main.home.discover.event.CustomSchemeEvent;
import com.evdeto.volo.app.scene.main.tab_bar.VLOMainTabBarFragment;
import com.evdeto.volo.app.scene.main.tab_bar.event.MainTabbarFragmentEvent;
import com.evdeto.volo.repository.data.VLOPreference;
import com.evdeto.volo.repository.data.extra.VLOLogger;
import com.evdeto.volo.repository.data.model.VLOUser;

import java.util.ArrayList;

import lib.amoeba.bootstrap.library.app.ui.BaseActivity;
import lib.amoeba.bootstrap.library.component.helper.LifecycleState;
import lib.amoeba.bootstrap.library.xlib.fragment.app.FragmentMaster;
import lib.amoeba.bootstrap.library.xlib.fragment.app.IMasterFragment;

public class MainActivity extends BaseActivity<MainView, MainPresenter> implements MainView {
// ****************************************************************************************
// Class variables
// ****************************************************************************************
  private CallbackManager callbackManager;

// ****************************************************************************************
// Instance implementation
// ****************************************************************************************
// ========================================================================================
// Override : Lifecycle
// ========================================================================================
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_main);

    // On recreation the activity finishes with no animation and starts itself again from an Intent
    // with no extras. The replacement then takes the else branch with an empty intent, so the
    // push-extra checks below find nothing.
    if(savedInstanceState != null) {
      finish();
      overridePendingTransition(0, 0);
      startActivity(new Intent(MainActivity.this, MainActivity.class));
    } else {
      overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

      // Started first and run on its own thread, so it does not hold up the rest of onCreate.
      preloadMapForUIPerformanceView();

      // Tags the OneSignal player with the stored user's id. This is skipped when local storage
      // has no current user.
      VLOUser vloUser = VoloApplication.getVloLocalStorage().getCurrentUser();
      if(vloUser != null)
        OneSignal.sendTag("userId", vloUser.userId);

      // The handler may fire later. A non-empty player id is saved under "p.id.onesignal.player",
      // while an empty or null one leaves any stored value as it is.
      OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
        @Override public void idsAvailable(String userId, String registrationId) {
          if(!TextUtils.isEmpty(userId)) {
            VLOPreference.getInstance().putString("p.id.onesignal.player", userId);
          }
        }
      });

      // The unread badge count goes back to 0 on every first creation.
      VLOPreference.getInstance().putInt("p.count.badge.unread", 0);
      //  GCM Token Error 처리
      if(getIntent().getStringExtra("NOTI_GCM_ERROR") != null && getIntent().getStringExtra("NOTI_GCM_ERROR").equals("NOTI_GCM_ERROR")) {
        // Stores 2 under "p.tab.pos" when the NOTI_GCM_ERROR extra holds exactly that text. Only
        // when it does not is the "accept" extra checked, and its value saved as
        // "p.travel.server.id".
        VLOPreference.getInstance().putInt("p.tab.pos", 2);
      } else if(getIntent().getStringExtra("accept") != null) {
        VLOPreference.getInstance().putString("p.travel.server.id", getIntent().getStringExtra("accept"));
      }
    }
  }

  @Override protected void onNewIntent(Intent intent) {
    // Runs when an intent is delivered to the existing instance, where onCreate does not run
    // again, so link handling is done here.
    super.onNewIntent(intent);
    // The fragments read the push extras (invite, accept_start) and the link from getIntent().
    setIntent(intent);

    // Only intents that carry a URI are parsed. The host picks the action, and an unknown or empty
    // host posts nothing.
    if(intent != null && intent.getData() != null) {
      VLOLogger.i("CUSTOM_SCHEME", "@Uri : " + intent.getData().toString());

      String host = intent.getData().getHost();

      Bundle bundle = new Bundle();

      // For create-story, the title, the cover_image_url and the tags go into the bundle under
      // title, cover and listTag. A LAUNCH_WRITE event is posted even when some of these values
      // are missing.
      if(!TextUtils.isEmpty(host) && host.equals("create-story")) {
        String title = intent.getData().getQueryParameter("title");
        int tagCount = 1;
        ArrayList<String> listTag = new ArrayList<>();

        // Reads tag1, tag2 and so on in order, stopping at the first empty one and never past
        // tag5. Example: ?tag1=sea&tag2=food&tag4=night gives [sea, food], because the loop stops
        // at the missing tag3.
        do {
          String tag = intent.getData().getQueryParameter("tag" + tagCount);
          if(TextUtils.isEmpty(tag)) break;
          listTag.add(tag);
          tagCount ++;
        } while(tagCount <= 5);

        String cover_image_url = intent.getData().getQueryParameter("cover_image_url");

        bundle.putString("title", title);
        bundle.putString("cover", cover_image_url);
        bundle.putStringArrayList("listTag", listTag);

        MainTabbarFragmentEvent event = new MainTabbarFragmentEvent(MainTabbarFragmentEvent.Type.LAUNCH_WRITE, bundle);
        // Posted after a 300 ms delay rather than at once; the other hosts use the same delay.
        VoloApplication.getEventBus().postDelayed(event, 300);
      } else if(!TextUtils.isEmpty(host) && host.equals("tag")) {
        // tag, search and travel follow one pattern: read one query parameter into the bundle,
        // post an event only if it is non-empty, and otherwise log an error.
        String query = intent.getData().getQueryParameter("tag");
        bundle.putString("e.query", query);

        if(!TextUtils.isEmpty(query)) {
          CustomSchemeEvent event = new CustomSchemeEvent(CustomSchemeEvent.Type.SEARCH_TAG, bundle);
          VoloApplication.getEventBus().postDelayed(event, 300);
        } else {
          VLOLogger.e("CUSTOM_SCHEME", "@query is empty!");
        }
      } else if(!TextUtils.isEmpty(host) && host.equals("search")) {
        // search reads q but stores it under the same e.query key as tag; only the event type
        // SEARCH_KEYWORD tells the two apart.
        String query = intent.getData().getQueryParameter("q");
        bundle.putString("e.query", query);

        if(!TextUtils.isEmpty(query)) {
          CustomSchemeEvent event = new CustomSchemeEvent(CustomSchemeEvent.Type.SEARCH_KEYWORD, bundle);
          VoloApplication.getEventBus().postDelayed(event, 300);
        } else {
          VLOLogger.e("CUSTOM_SCHEME", "@query is empty!");
        }
      } else if(!TextUtils.isEmpty(host) && host.equals("travel")) {
        String id = intent.getData().getQueryParameter("id");
        // travel stores the id under e.id.travel and posts VIEW_TRAVEL.
        bundle.putString("e.id.travel", id);

        if(!TextUtils.isEmpty(id)) {
          CustomSchemeEvent event = new CustomSchemeEvent(CustomSchemeEvent.Type.VIEW_TRAVEL, bundle);
          VoloApplication.getEventBus().postDelayed(event, 300);
        } else {
          VLOLogger.e("CUSTOM_SCHEME", "@query is empty!");
        }
      }

      // Because setIntent made this the activity's current intent, later reads of
      // getIntent().getData() see Uri.EMPTY instead of the original link.
      intent.setData(Uri.EMPTY);
    }
  }

  @Override protected void onResume() {
    // Session start here and end in onPause bracket each stretch of the activity being in the
    // foreground.
    super.onResume();

    // iGAWorks
    IgawCommon.startSession(this);
  }

  @Override protected void onPause() {
    // Closes the session that onResume opened.
    super.onPause();

    // iGAWorks
    IgawCommon.endSession();
  }

  @Override protected void onDestroy() {
    // Runs after the base teardown on every destroy, including the immediate finish() in
    // onCreate's restart path.
    super.onDestroy();

    // iGAWorks
    RecycleUtils.recursiveRecycle(getWindow().getDecorView().getRootView());
  }

// ========================================================================================
// Implement : BaseActivity
// ========================================================================================
  @Override protected int getFragmentContainerRes() {
    return R.id.fragment_container;
  }

  @Override protected Class<? extends IMasterFragment> getStartupFragmentClass() {
    // The base activity shows the tab bar fragment first.
    return VLOMainTabBarFragment.class;
  }

  @Override protected void initialize() {
    // Creates the Facebook CallbackManager that onActivityResult forwards every result to.
    callbackManager = CallbackManager.Factory.create();

    // Relays every fragment lifecycle event from the fragment provider to the fragment's own
    // hooks.
    getFragmentProvider().setLifecycleCallbacks(getFragmentLifecycleCallback());
  }

// ========================================================================================
// Implement : MVP
// ========================================================================================
  @NonNull @Override public MainPresenter createPresenter() {
    return new MainPresenter();
  }

// ========================================================================================
// Implement : onActivityResult
// ========================================================================================
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwards each activity result to the CallbackManager, which relies on initialize() having
    // set the field before any result arrives.
    callbackManager.onActivityResult(requestCode, resultCode, data);
  }

// ****************************************************************************************
// Internal methods
// ****************************************************************************************
// ========================================================================================
// Internal : Lifecycle
// ========================================================================================
  private FragmentMaster.FragmentLifecycleCallbacks getFragmentLifecycleCallback() {
    // Each override runs the base SimpleFragmentLifecycleCallbacks handling, then casts the
    // fragment to LifecycleState and calls its matching hook with the same arguments. A fragment
    // that does not implement LifecycleState throws ClassCastException here.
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

      @Override public void onFragmentRestored(IMasterFragment fragment, Bundle savedInstanceState) {
        super.onFragmentRestored(fragment, savedInstanceState);
        ((LifecycleState) fragment).onFragmentRestored(savedInstanceState);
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

      @Override public void onFragmentSaveInstanceState(IMasterFragment fragment, Bundle outState) {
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

      @Override public void onFragmentAnimated(IMasterFragment fragment, int transit) {
        super.onFragmentAnimated(fragment, transit);
        ((LifecycleState) fragment).onFragmentAnimated(transit);
      }
    };

    return lifecycleCallbacks;
  }

  private void preloadMapForUIPerformanceView() {
    // Builds a MapView with the application context on a new thread and drives it through
    // onCreate, onPause and onDestroy at once. The view is never attached or kept. Any exception
    // is swallowed, so a failure here leaves the rest of startup unaffected.
    new Thread(() -> {
      try {
        MapView mv = new MapView(getApplicationContext());
        mv.onCreate(null);
        mv.onPause();
        mv.onDestroy();
      } catch(Exception ignored) {
      }
    }).start();
  }
}
