package lib.amoeba.bootstrap.library.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import lib.amoeba.bootstrap.library.component.helper.LifecycleState;
import lib.amoeba.bootstrap.library.xlib.fragment.app.FragmentMaster;
import lib.amoeba.bootstrap.library.xlib.fragment.app.IMasterActivity;
import lib.amoeba.bootstrap.library.xlib.fragment.app.IMasterFragment;
import lib.amoeba.bootstrap.library.xlib.fragment.app.Request;

/**
 * Base MVP page of the activity's fragment stack. The view is inflated from getLayoutRes() and
 * bound with ButterKnife; @Arg fields are injected in onCreate. The LifecycleState hooks are
 * called through the activity's FragmentMaster callbacks; activation sets getActivate().
 */
public abstract class BaseFragment<V extends MvpView, P extends MvpPresenter<V>>
        extends MvpFragment<V, P>
        implements IMasterFragment, LifecycleState {

    /**
     * Root of the inflated layout, set in onCreateView.
     */
    protected View view;
    private boolean activate = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentArgs.inject(this);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(getLayoutRes(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A field that still has focus lets go while the bound views are there: its focus
        // listeners would otherwise run on unbound (null) fields when the page's view is removed.
        final View focused = view != null ? view.findFocus() : null;
        if (focused != null) focused.clearFocus();
        ButterKnife.unbind(this);
    }


    @LayoutRes
    protected abstract int getLayoutRes();


    public FragmentMaster getFragmentMaster() {
        return ((IMasterActivity) getActivity()).getFragmentMaster();
    }


    /* Page navigation
     *
     * */

    @Override
    public void startFragment(Class<? extends IMasterFragment> clazz) {
        startFragment(Fragment.instantiate(getContext(), clazz.getName()));
    }


    public void startFragment(Fragment fragment) {
        getFragmentMaster().startFragment(this, fragment, -1);
    }


    @Override
    public void startFragmentForResult(Class<? extends IMasterFragment> clazz, int requestCode) {
        startFragmentForResult(Fragment.instantiate(getContext(), clazz.getName()), requestCode);
    }


    public void startFragmentForResult(Fragment fragment, int requestCode) {
        getFragmentMaster().startFragment(this, fragment, requestCode);
    }


    /**
     * Skipped when this fragment is gone by the time the delay passes.
     */
    public void startFragmentForResultDelayed(final Class<? extends IMasterFragment> clazz, final int requestCode, long delayMillis) {
        new Handler().postDelayed(() -> {
            if (isAdded()) startFragmentForResult(clazz, requestCode);
        }, delayMillis);
    }


    public void setResult(int resultCode) {
        setResult(resultCode, null);
    }


    public void setResult(int resultCode, Request data) {
        getFragmentMaster().setResult(this, resultCode, data);
    }


    /**
     * Closes this page (or, for a nested fragment, the page holding it).
     */
    public void finish() {
        getFragmentMaster().finish(this);
    }


    /**
     * Drops the topmost page of the given class simple name from the stack.
     */
    public void removeFragment(String tag) {
        getFragmentMaster().removeFragment(tag);
    }


    @Override
    public void onFragmentResult(int requestCode, int resultCode, Request data) {
    }


    /**
     * Back key on the primary page; closes it unless a subclass handles back itself.
     */
    public void onBackPressed() {
        finish();
    }


    /* Key events (the primary page gets those its views leave)
     *
     * */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Tracked so that the matching key up calls onBackPressed.
            event.startTracking();
            return true;
        }
        return false;
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.isTracking() && !event.isCanceled()) {
            onBackPressed();
            return true;
        }
        return false;
    }


    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return false;
    }


    @Override
    public boolean onKeyMultiple(int keyCode, int count, KeyEvent event) {
        return false;
    }


    /* Activity helpers
     *
     * */

    public void setSoftInputMode(int mode) {
        getActivity().getWindow().setSoftInputMode(mode);
    }


    /**
     * Moves to another top-level screen: starts it with a fade and closes this activity, so back
     * does not return here.
     */
    public void startActivityWithFadeAnim(Intent intent) {
        startActivity(intent);
        getActivity().finish();
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }


    public boolean getActivate() {
        return activate;
    }


    public void setActivate(boolean activate) {
        this.activate = activate;
    }


    /* LifecycleState: hooks for subclasses; activation and deactivation keep getActivate()
     *
     * */

    @Override
    public void onFragmentAttached() {
    }


    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {
    }


    @Override
    public void onFragmentRestored(Bundle savedInstanceState) {
    }


    @Override
    public void onFragmentViewCreated() {
    }


    @Override
    public void onFragmentStarted() {
    }


    @Override
    public void onFragmentResumed() {
    }


    @Override
    public void onFragmentActivated() {
        activate = true;
    }


    @Override
    public void onFragmentAnimated(int transit) {
    }


    @Override
    public void onFragmentDeactivated() {
        activate = false;
    }


    @Override
    public void onFragmentPaused() {
    }


    @Override
    public void onFragmentStopped() {
    }


    @Override
    public void onFragmentSaveInstanceState(Bundle outstate) {
    }


    @Override
    public void onFragmentDestroyed() {
    }


    @Override
    public void onFragmentDetached() {
    }

}
