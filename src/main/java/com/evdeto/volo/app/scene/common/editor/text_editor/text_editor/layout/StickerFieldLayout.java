/*
 * Implements the sticker panel of the text editor: a show button, a two-page sticker ViewPager,
 * and a row of two tab layouts that switch between the pages. A click on the show button records
 * in hasSelected the state the click asks for and forwards the click to the listener. A click on
 * either tab recolours both tabs, jumps the pager to page 0 or 1, and moves the selected state to
 * that tab's image. The owner shows or hides the pager and tab row with visibleStickerAreaLayout
 * and goneStickerAreaLayout, which also set the button's selected state. The listener must be set,
 * and must be a Fragment, before the button is clicked or initStickerPickerAdapter runs.
 */
package com.evdeto.volo.app.scene.common.editor.text_editor.text_editor.layout;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.editor.text_editor.text_editor.adapter.StickerPickerAdapter;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;

public class StickerFieldLayout extends BaseRelativeLayout implements StickerFieldInterface {

  public interface StickerFieldLayoutListener {
    void onStickerShowBtnClicked();
  }

  @Bind(R.id.btn_sticker_show)                  Button stickerShowBtn;
  @Bind(R.id.vpager_sticker_picker)             ViewPager stickerPickerVpager;
  @Bind(R.id.llayout_sticker_select_button)     LinearLayout stickerSelectorButtonLayout;
  @Bind(R.id.llayout_guillaunme_sticker_button) LinearLayout guilaunmeStickerButtonLayout;
  @Bind(R.id.llayout_paolo_sticker_button)      LinearLayout paoloStickerButtonLayout;

  @Bind(R.id.image_guillaunme_sticker)          ImageView gyStickerImage;
  @Bind(R.id.image_paolo_sticker)               ImageView plStickerImage;

  private StickerFieldLayoutListener listener;

  private StickerPickerAdapter stickerPickerAdapter;

  /**
   * The state requested by the latest show-button click. It is false until the first click, and
   * only onStickerShowBtnClicked sets it.
   */
  private boolean hasSelected;

  public StickerFieldLayout(Context context) {
    super(context);
  }

  public StickerFieldLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Starts with the first image selected, which matches pager page 0.
    gyStickerImageSelected();
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.layout_sticker_field;
  }

  @OnClick(R.id.btn_sticker_show)
  public void onStickerShowBtnClicked() {
    // Example: if the button is selected because the panel is shown, hasSelected becomes false.
    // The button itself is not changed here; only visibleStickerAreaLayout and
    // goneStickerAreaLayout set its selected state.
    hasSelected = !stickerShowBtn.isSelected();

    listener.onStickerShowBtnClicked();
  }

  @OnClick(R.id.llayout_guillaunme_sticker_button)
  public void onGuillaunmeStickerButtonLayoutClicked() {
    // The tapped tab gets color_dadbdf and the other tab gets color_eaebed; the paolo handler
    // swaps the two colours.
    guilaunmeStickerButtonLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_dadbdf));
    paoloStickerButtonLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_eaebed));
    // Passing false switches the page at once, with no scroll animation. Page 0 belongs to this
    // tab.
    stickerPickerVpager.setCurrentItem(0, false);

    gyStickerImageSelected();
  }

  @OnClick(R.id.llayout_paolo_sticker_button)
  public void onPaoloStickerButtonLayoutClicked() {
    paoloStickerButtonLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_dadbdf));
    guilaunmeStickerButtonLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_eaebed));
    stickerPickerVpager.setCurrentItem(1, false);

    plStickerImageSelected();
  }

  @Override
  public void initStickerPickerAdapter() {
    // The listener is cast to a support Fragment so the adapter can use its child fragment
    // manager. A listener that is not a Fragment throws ClassCastException here.
    stickerPickerAdapter = new StickerPickerAdapter(((Fragment) listener).getChildFragmentManager());
    // One offscreen page on each side means that, with two pages, both stay alive.
    stickerPickerVpager.setOffscreenPageLimit(1);
    stickerPickerVpager.setAdapter(stickerPickerAdapter);
  }

  @Override
  public void visibleStickerAreaLayout() {
    stickerShowBtn.setSelected(true);
    stickerPickerVpager.setVisibility(View.VISIBLE);
    stickerSelectorButtonLayout.setVisibility(View.VISIBLE);
  }

  @Override
  public void goneStickerAreaLayout() {
    stickerShowBtn.setSelected(false);
    stickerPickerVpager.setVisibility(View.GONE);
    stickerSelectorButtonLayout.setVisibility(View.GONE);
  }

  @Override
  public boolean isHasSelected() {
    return hasSelected;
  }

  @Override
  public boolean isStickerAreaLayoutVisibility() {
    // Only the pager's visibility is checked, because the show and hide methods always set the tab
    // row to the same visibility.
    return (stickerPickerVpager.getVisibility() == View.VISIBLE);
  }

  public void setStickerFieldLayoutListener(StickerFieldLayoutListener listener) {
    this.listener = listener;
  }

  private void gyStickerImageSelected() {
    gyStickerImage.setSelected(true);
    plStickerImage.setSelected(false);
  }

  private void plStickerImageSelected() {
    gyStickerImage.setSelected(false);
    plStickerImage.setSelected(true);
  }

}
