/*
 * Gives MVP activities a shared base. It hides the action bar, wraps the context for Calligraphy,
 * and binds ButterKnife views whenever content is set. On a fresh start it also installs the
 * keyboard listener, puts the startup fragment in its container and calls the subclass's
 * initialize hook. While resumed it tracks connectivity: it seeds a flag from the system
 * ConnectivityManager, then updates it from a ReactiveNetwork stream and posts a NetworkEvent on
 * the application event bus on each change. Input dispatch and saved state go through a
 * MasterActivityDelegate, which also supplies the FragmentMaster.
 */
package lib.amoeba.bootstrap.library.app.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.MotionEvent;

import butterknife.ButterKnife;

import com.github.pwittchen.reactivenetwork.library.ConnectivityStatus;
import com.github.pwittchen.reactivenetwork.library.ReactiveNetwork;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import lib.amoeba.bootstrap.library.app.ui.event.NetworkEvent;
import lib.amoeba.bootstrap.library.component.helper.FragmentProvider;
import lib.amoeba.bootstrap.library.component.keyboard.KeyboardVisibility;
import lib.amoeba.bootstrap.library.xlib.fragment.app.FragmentMaster;
import lib.amoeba.bootstrap.library.xlib.fragment.app.IMasterActivity;
import lib.amoeba.bootstrap.library.xlib.fragment.app.IMasterFragment;
import lib.amoeba.bootstrap.library.xlib.fragment.app.MasterActivityDelegate;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity<V extends MvpView, P extends MvpPresenter<V>>
        extends MvpActivity<V, P>
        implements IMasterActivity {

    public static int TYPE_NOT_CONNECTED = 0;
    public static int TYPE_CONNECTED = 1;

    /**
     * Kept from onCreate so onContentChanged can tell a fresh start (null) from a recreation with
     * saved state.
     */
    private Bundle savedInstanceState;
    private ReactiveNetwork reactiveNetwork;
    private Subscription connectivitySubscription;
    private final FragmentProvider fragmentProvider = new FragmentProvider();
    private final MasterActivityDelegate activityDelegateImpl = new MasterActivityDelegate(this);
    /**
     * Tri-state: null until the first onResume, then true or false. It is seeded by the system
     * check and later updated by the reactive stream.
     */
    private Boolean isNetworkConnected = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        getSupportActionBar().hide();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Connectivity is watched only between onResume and onPause. Each resume builds a new
        // ReactiveNetwork and subscription, and each pause unsubscribes it.
        startReactiveNetwork();
    }


    @Override
    protected void onPause() {
        super.onPause();
        stopReactiveNetwork();
    }


    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // onContentChanged runs after setContentView, so the content views exist when ButterKnife
        // binds them here.
        ButterKnife.bind(this);
        // Setup runs only when the activity starts without saved state. On recreation the keyboard
        // listener, fragment container setup and initialize() are not run again, though binding
        // above still happens.
        if (savedInstanceState == null) {
            KeyboardVisibility.setKeyboardEventListener(this);
            // The container id and startup fragment class come from the subclass hooks, and this
            // runs before initialize(), so the container is set up by the time initialize() is
            // called.
            fragmentProvider.setFragmentContainerWithHomeClass(this, getFragmentContainerRes(), getStartupFragmentClass());
            initialize();
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the delegate add its fragment state to the bundle after the framework has written
        // its own.
        activityDelegateImpl.onSaveInstanceState(outState);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    public FragmentProvider getFragmentProvider() {
        return fragmentProvider;
    }


    public boolean isNetworkConnected() {
        return isNetworkConnected;
    }


    private void startReactiveNetwork() {
        reactiveNetwork = new ReactiveNetwork();
        reactiveNetwork
                .enableInternetCheck()
                .observeConnectivity(getApplicationContext());

        // Seeds the flag synchronously so reads made before the stream's first emission get a
        // value.
        isNetworkConnected = getConnectivityStatus(getApplicationContext());

        // The stream is observed on the io scheduler but delivered on the main thread, so flag
        // updates and bus posts happen on the main thread.
        connectivitySubscription = reactiveNetwork
                .observeConnectivity(getApplicationContext())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(connectivity -> {
                    // Only these two statuses count as connected; every other ConnectivityStatus
                    // maps to false.
                    boolean connected = connectivity == ConnectivityStatus.WIFI_CONNECTED_HAS_INTERNET || connectivity == ConnectivityStatus.MOBILE_CONNECTED;
                    // Posts only on a change. If the seed was true and the stream reports
                    // MOBILE_CONNECTED, nothing is posted; a status that maps to false then flips
                    // the flag and posts one event carrying false.
                    if (isNetworkConnected == null || isNetworkConnected != connected) {
                        isNetworkConnected = connected;
                        BaseApplication.getEventBus().post(new NetworkEvent(NetworkEvent.Type.NETWORK_STATE, isNetworkConnected));
                    }
                });
    }


    private void stopReactiveNetwork() {
        safelyUnsubscribe(connectivitySubscription);
    }

    /**
     * The null check covers a pause before any subscription was made, and the second check skips
     * one already cancelled.
     */
    private void safelyUnsubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Returns true whenever getActiveNetworkInfo yields any network and false when it yields null.
     * It reads no further state from that NetworkInfo.
     */
    public static boolean getConnectivityStatus(Context context) {
        boolean status = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            status = true;
        }
        return status;
    }

    @Override
    public FragmentMaster getFragmentMaster() {
        return activityDelegateImpl.getFragmentMaster();
    }


    /**
     * Key, shortcut, touch, generic motion and trackball dispatch are all handed to the delegate,
     * and its boolean result is returned unchanged.
     */
    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        return activityDelegateImpl.dispatchKeyEvent(event);
    }


    @Override
    public boolean dispatchKeyShortcutEvent(@NonNull KeyEvent event) {
        return activityDelegateImpl.dispatchKeyShortcutEvent(event);
    }


    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        return activityDelegateImpl.dispatchTouchEvent(ev);
    }


    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        return activityDelegateImpl.dispatchGenericMotionEvent(ev);
    }


    @Override
    public boolean dispatchTrackballEvent(MotionEvent ev) {
        return activityDelegateImpl.dispatchTrackballEvent(ev);
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context before the activity uses it, so Calligraphy can apply fonts to
        // views inflated by this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    /**
     * Called once per fresh start, after the binding and fragment container setup in
     * onContentChanged.
     */
    protected abstract void initialize();

    protected abstract int getFragmentContainerRes();

    protected abstract Class<? extends IMasterFragment> getStartupFragmentClass();

}
