/*
 * Editor menu fragment offering note, route, title, photo and location choices. Each choice button
 * sets the matching VLOTimelineFragment result code and then finishes the fragment. The close
 * button and a click on the background both go through onBackPressed without setting a result.
 * Views come in through the @Bind fields and @OnClick methods, and the buttons are wrapped by
 * ClickGuard once the fragment view exists.
 */
package com.evdeto.volo.app.scene.common.editor.editor_menu;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelineFragment;
import com.evdeto.volo.component.utility.ClickGuard;
import com.evdeto.volo.component.widget.animator.EditorMenuTransformer;

import lib.amoeba.bootstrap.library.app.ui.BaseFragment;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.PageAnimator;
import lib.amoeba.bootstrap.library.xlib.fragment.app.Request;

@FragmentWithArgs
public class VLOEditorMenuFragment extends BaseFragment<VLOEditorMenuView, VLOEditorMenuPresenter>
    implements VLOEditorMenuView {

  /**
   * Filled in by the view binder; null before binding and after unbinding.
   */
  @Bind(R.id.btn_close_editor_menu) ImageButton closeEditorMenuBtn;
  @Bind(R.id.btn_note) Button noteBtn;
  @Bind(R.id.btn_route) Button routeBtn;
  @Bind(R.id.btn_title) Button titleBtn;
  @Bind(R.id.btn_photo) Button photoBtn;
  @Bind(R.id.btn_location) Button locationBtn;
  @Bind(R.id.ct) View view;

  @Override
  protected int getLayoutRes() {
    return R.layout.fragment_editor_menu;
  }

  @Override
  public VLOEditorMenuPresenter createPresenter() {
    return new VLOEditorMenuPresenter();
  }

  @Override public void onFragmentResult(int requestCode, int resultCode, Request data) {
    super.onFragmentResult(requestCode, resultCode, data);
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
  }

  /**
   * Page transitions for this fragment are run by EditorMenuTransformer.
   */
  @Override public PageAnimator onCreatePageAnimator() {
    return new EditorMenuTransformer();
  }

  @Override
  public void onFragmentViewCreated() {
    super.onFragmentViewCreated();
    // The button fields must already be bound when this runs; the background view ct is left
    // unguarded.
    setClickGuard();
  }

  @Override
  public void onFragmentActivated() {
    super.onFragmentActivated();
  }

  @OnClick(R.id.btn_close_editor_menu) public void btnCLoseEditorMenuClicked() {
    onBackPressed();
  }

  @OnClick(R.id.btn_note) public void btnNoteClicked() {
    // The result code is set before finish so it is in place when the fragment closes; the other
    // editor buttons follow the same pattern.
    setResult(VLOTimelineFragment.RESULT_NOTE_EDITOR);
    finish();
  }

  @OnClick(R.id.btn_route) public void btnRouteClicked() {
    setResult(VLOTimelineFragment.RESULT_ROUTE_EDITOR);
    finish();
  }

  @OnClick(R.id.btn_title) public void btnTitleClicked() {
    setResult(VLOTimelineFragment.RESULT_TITLE_EDITOR);
    finish();
  }

  @OnClick(R.id.btn_photo) public void btnPhotoClicked() {
    setResult(VLOTimelineFragment.RESULT_PHOTO_EDITOR);
    finish();
  }

  @OnClick(R.id.btn_location) public void btnLocationClicked() {
    setResult(VLOTimelineFragment.RESULT_LOCATION_EDITOR);
    finish();
  }

  /**
   * A click on the ct view dismisses the menu the same way the close button does.
   */
  @OnClick(R.id.ct) public void onClickBackground() {
    onBackPressed();
  }

  private void setClickGuard() {
    ClickGuard.guard(closeEditorMenuBtn);
    ClickGuard.guard(noteBtn);
    ClickGuard.guard(routeBtn);
    ClickGuard.guard(titleBtn);
    ClickGuard.guard(photoBtn);
    ClickGuard.guard(locationBtn);
  }

}
