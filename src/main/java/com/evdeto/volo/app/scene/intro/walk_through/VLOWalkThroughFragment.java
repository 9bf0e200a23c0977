/*
 * Hosts the walk-through screen on the shared base fragment framework. It inflates the
 * walk-through layout and pairs itself with a new VLOWalkThroughPresenter. Most lifecycle and
 * navigation callbacks only pass through to the base class. Two add behaviour: page animation uses
 * a fade transformer, and destruction recursively recycles the view hierarchy after the base
 * cleanup.
 */
package com.evdeto.volo.app.scene.intro.walk_through;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.igaworks.util.RecycleUtils;
import com.evdeto.volo.R;

import lib.amoeba.bootstrap.library.app.ui.BaseFragment;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.FadeTransformer;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.PageAnimator;
import lib.amoeba.bootstrap.library.xlib.fragment.app.Request;

@FragmentWithArgs
public class VLOWalkThroughFragment
        extends BaseFragment<VLOWalkThroughView, VLOWalkThroughPresenter>
        implements VLOWalkThroughView {

    public static final int WALK_THROUGH_PAGE = 4;

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override protected int getLayoutRes() {
        return R.layout.fragment_walk_through;
    }

    /**
     * Returns a fresh presenter with an empty model on every call.
     */
    @Override public VLOWalkThroughPresenter createPresenter() {
        return new VLOWalkThroughPresenter();
    }

    @Override public void onFragmentResult(int requestCode, int resultCode, Request request) {
        super.onFragmentResult(requestCode, resultCode, request);
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Page transitions for this fragment fade rather than use the base default.
     */
    @Override public PageAnimator onCreatePageAnimator() {
        return new FadeTransformer();
    }

    @Override public void onFragmentViewCreated() {
        super.onFragmentViewCreated();
    }

    @Override public void onFragmentActivated() {
        super.onFragmentActivated();
    }

    @Override public void onFragmentDeactivated() {
        super.onFragmentDeactivated();
    }

    @Override public void onFragmentDestroyed() {
        super.onFragmentDestroyed();
        // Recycling runs after the base class has finished its own teardown, walking the whole
        // view tree.
        RecycleUtils.recursiveRecycle(view);
    }

    @Override public void onFragmentAnimated(int i) {
        super.onFragmentAnimated(i);
    }
}
