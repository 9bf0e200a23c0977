/*
 * Runs the intro screen. It names VLOIntroFragment as the startup fragment for the fragment
 * container, and adds Facebook login and session reporting around it. initialize() creates the
 * Facebook CallbackManager and registers the login callback on it, and onActivityResult feeds
 * login results back into that manager. A successful login fetches the user's Graph profile, adds
 * the access token to it, and posts it as a FacebookLoginEvent on the app event bus. Fragment
 * lifecycle events from the fragment provider are passed on to each fragment's own LifecycleState
 * hooks.
 */
package com.evdeto.volo.app.control.intro;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.igaworks.IgawCommon;
import com.igaworks.util.RecycleUtils;
import com.orhanobut.logger.Logger;
import com.evdeto.volo.R;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.intro.intro.VLOIntroFragment;
import com.evdeto.volo.app.scene.intro.intro.event.FacebookLoginEvent;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import lib.amoeba.bootstrap.library.app.ui.BaseActivity;
import lib.amoeba.bootstrap.library.component.helper.LifecycleState;
import lib.amoeba.bootstrap.library.xlib.fragment.app.FragmentMaster;
import lib.amoeba.bootstrap.library.xlib.fragment.app.IMasterFragment;

import org.json.JSONObject;

public class IntroActivity extends BaseActivity<IntroView, IntroPresenter> implements IntroView {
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
    setContentView(R.layout.activity_intro);

    // A non-null state means the system is recreating this activity. Instead of restoring, it
    // finishes itself with no transition animation and starts a new IntroActivity from an Intent
    // with no extras, so the intro flow begins from scratch.
    if(savedInstanceState != null) {
      finish();
      overridePendingTransition(0, 0);
      startActivity(new Intent(IntroActivity.this, IntroActivity.class));
    } else {
      overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
      // The conversion is reported only on a first creation, never on the restart path above.
      AdWordsConversionReporter.reportWithConversionId(getApplicationContext(), "YOUR_CONVERSION_ID", "YOUR_CONVERSION_LABEL", "0.00", true);
    }
  }

  @Override protected void onResume() {
    // A session starts here and ends in onPause, so each session spans one stretch of the activity
    // being in the foreground.
    super.onResume();

    // iGAWorks
    IgawCommon.startSession(this);
  }

  @Override protected void onPause() {
    // Ends the session that onResume opened.
    super.onPause();

    // iGAWorks
    IgawCommon.endSession();
  }

  @Override protected void onDestroy() {
    // Runs after the base teardown on every destroy, including right after the finish() in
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
    // The base activity shows this fragment first.
    return VLOIntroFragment.class;
  }

  @Override protected void initialize() {
    // The CallbackManager must exist before facebookLoginManager() runs, because the login
    // callback is registered against it. Until initialize() runs the field is null, and
    // onActivityResult then shows a toast instead of forwarding.
    callbackManager = CallbackManager.Factory.create();
    facebookLoginManager();
    // Routes every fragment lifecycle event from the fragment provider to the matching hook on the
    // fragment itself.
    getFragmentProvider().setLifecycleCallbacks(getFragmentLifecycleCallback());
  }

// ========================================================================================
// Implement : IntroView
// ========================================================================================

// ========================================================================================
// Implement : MVP
// ========================================================================================
  @NonNull @Override public IntroPresenter createPresenter() {
    // Returns a new IntroPresenter on each call.
    return new IntroPresenter();
  }

// ========================================================================================
// Implement : onActivityResult
// ========================================================================================
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // The Facebook login screen returns here. Forwarding to the CallbackManager is what triggers
    // onSuccess, onCancel or onError in facebookLoginManager(). With no manager yet, the result is
    // dropped and only an error toast appears.
    if(callbackManager == null) {
      Toast.makeText(IntroActivity.this, getString(R.string.introView_facebook_login_manager_callback_error), Toast.LENGTH_SHORT).show();
    } else {
      callbackManager.onActivityResult(requestCode, resultCode, data);
    }
  }

// ****************************************************************************************
// Inner/Nested classes
// ****************************************************************************************

// ****************************************************************************************
// Internal methods
// ****************************************************************************************
// ========================================================================================
// Internal : Lifecycle
// ========================================================================================
  private FragmentMaster.FragmentLifecycleCallbacks getFragmentLifecycleCallback() {
    // Each override first runs the SimpleFragmentLifecycleCallbacks handling. It then casts the
    // fragment to LifecycleState and calls the matching method with the same arguments. Every
    // fragment under this activity must implement LifecycleState, or the cast throws
    // ClassCastException on its first lifecycle event.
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
        // The transit value is passed through unchanged.
        super.onFragmentAnimated(fragment, transit);
        ((LifecycleState) fragment).onFragmentAnimated(transit);
      }
    };

    return lifecycleCallbacks;
  }

// ========================================================================================
// Internal : facebook
// ========================================================================================

  private void facebookLoginManager() {
    // Registered on the shared LoginManager with this activity's CallbackManager, so login results
    // reach these methods only through onActivityResult above.
    LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
      @Override public void onSuccess(final LoginResult loginResults) {
        Logger.e("loginResults : " + loginResults);

        // Request me facebook profile
        GraphRequest request = GraphRequest.newMeRequest(loginResults.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
          // Runs when the /me request finishes. A null object means no profile was parsed, so the
          // network error toast is shown, the response is logged and no event is posted.
          @Override public void onCompleted(JSONObject object, GraphResponse response) {
            if(object == null) {
              Toast.makeText(IntroActivity.this, getString(R.string.msg_err_network), Toast.LENGTH_SHORT).show();
              Logger.e("onCompleted : " + response);
              return;
            }

            try {
              // Puts the access token string under "token" so subscribers get the profile and
              // token in one object. If put throws, the stack trace is printed and the event is
              // still posted without the token.
              object.put("token", loginResults.getAccessToken().getToken().toString());
            } catch(Exception e) {
              e.printStackTrace();
            }

            // Subscribers receive the profile as a FACEBOOK_SIGN_CHECK event; the activity itself
            // does nothing more with the login.
            VoloApplication.getEventBus().post(new FacebookLoginEvent(FacebookLoginEvent.Type.FACEBOOK_SIGN_CHECK, object));
          }
        });
        Bundle parameters = new Bundle();
        // Asks Graph for only these five profile fields.
        parameters.putString("fields", "id,name,email,gender,birthday");
        request.setParameters(parameters);
        // The request runs asynchronously, so onCompleted above fires later, after onSuccess has
        // already returned.
        request.executeAsync();
      }

      // A cancelled login is ignored: no toast, no log, no event.
      @Override public void onCancel() {}

      @Override public void onError(FacebookException e) {
        // A login error shows the same network error toast as a null profile response, and logs
        // the exception text.
        Toast.makeText(IntroActivity.this, getString(R.string.msg_err_network), Toast.LENGTH_SHORT).show();
        Logger.e("onError : " + e.toString());
      }
    });
  }

// ========================================================================================
// Internal : hashkey
// ========================================================================================

  public void showHashKey(Context context) {
    try {
      // Looks up this activity's package name through the given context's PackageManager and reads
      // its signing certificates. For each certificate it logs the Base64 form of its "SHA" digest
      // after "KeyHash : ". If either checked exception is thrown, its stack trace is printed and
      // no further signatures are logged.
      PackageInfo info = context.getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
      for(Signature signature : info.signatures) {
        // A new MessageDigest per signature keeps one certificate's bytes from mixing into the
        // next digest.
        MessageDigest md = MessageDigest.getInstance("SHA");
        md.update(signature.toByteArray());
        // Base64.DEFAULT ends the encoded text with a line break, so the logged key has a trailing
        // newline.
        String sign = Base64.encodeToString(md.digest(), Base64.DEFAULT);
        Logger.e("KeyHash : " + sign);
      }
    } catch(PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    } catch(NoSuchAlgorithmException e) {
      e.printStackTrace();
    }
  }
}
