/*
 * Fragment for the update screen. It inflates fragment_update, creates its own VLOUpdatePresenter,
 * and acts as the VLOUpdateView that presenter drives. Its result, back-press, view-created and
 * animation overrides only forward to BaseFragment.
 */
package com.evdeto.volo.app.scene.main.update.update;

import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.evdeto.volo.R;

import lib.amoeba.bootstrap.library.app.ui.BaseFragment;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.PageAnimator;
import lib.amoeba.bootstrap.library.xlib.fragment.app.Request;

@FragmentWithArgs
public class VLOUpdateFragment extends BaseFragment<VLOUpdateView, VLOUpdatePresenter> implements VLOUpdateView {


	@Override
	protected int getLayoutRes() {
		return R.layout.fragment_update;
    }

	@Override
	public VLOUpdatePresenter createPresenter() {return new VLOUpdatePresenter();	}

	@Override
    public void onFragmentResult(int requestCode, int resultCode, Request data) { super.onFragmentResult(requestCode, resultCode, data); }

	@Override
    public void onBackPressed() { super.onBackPressed(); }

    @Override
    public PageAnimator onCreatePageAnimator() { return null; }

    @Override
    public void onFragmentViewCreated() { super.onFragmentViewCreated(); }

    @Override
    public void onFragmentAnimated(int animState) { super.onFragmentAnimated(animState); }
}
