package com.evdeto.volo.app.scene.common.friend.invitation_detail;

import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.evdeto.volo.R;

import lib.amoeba.bootstrap.library.app.ui.BaseFragment;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.PageAnimator;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.SlideTransformer;
import lib.amoeba.bootstrap.library.xlib.fragment.app.Request;

/**
 * 초대 상세 화면
 * <p/>
 * Screen with no arguments and no state (its model and view declare nothing); nothing in the app
 * opens it. Every lifecycle override only delegates to BaseFragment.
 */
@FragmentWithArgs
public class VLOInvitaionDetailFragment
    extends BaseFragment<VLOInvitaionDetailView, VLOInvitaionDetailPresenter>
    implements VLOInvitaionDetailView {

  @Override
  protected int getLayoutRes() {
    return R.layout.fragment_invitation_detail;
  }

  @Override
  public VLOInvitaionDetailPresenter createPresenter() {
    return new VLOInvitaionDetailPresenter();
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

  @Override
  public void onFragmentViewCreated() {
    super.onFragmentViewCreated();
  }

  @Override
  public void onFragmentAnimated(int direction) {
    super.onFragmentAnimated(direction);
  }
}
