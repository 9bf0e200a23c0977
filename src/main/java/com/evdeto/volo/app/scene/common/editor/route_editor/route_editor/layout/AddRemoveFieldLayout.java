/*
 * A relative layout with an add button and a subtraction button that reports taps to one
 * AddRemoveFieldLayoutListener and lets callers toggle each button through
 * AddRemoveFieldInterface.
 */
package com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.evdeto.volo.R;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;

public class AddRemoveFieldLayout extends BaseRelativeLayout implements AddRemoveFieldInterface {
  @Bind(R.id.llayout_add_button) LinearLayout addButtonLayout;
  @Bind(R.id.llayout_subtraction_button) LinearLayout subtractionButtonLayout;

  private AddRemoveFieldLayoutListener listener;

  public AddRemoveFieldLayout(Context context) {
    super(context);
  }

  public AddRemoveFieldLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Subtraction starts disabled until enableSubtractionButton is called, while the add button
   * keeps whatever state its layout gives it.
   */
  @Override protected void onFinishInflate() {
    super.onFinishInflate();

    subtractionButtonLayout.setEnabled(false);
  }

  protected int getLayoutRes() {
    return R.layout.layout_add_remove_field;
  }

  /**
   * Both click handlers forward straight to the listener, so setAddRemoveFieldLayoutListener has
   * to run before the user can tap either button.
   */
  @OnClick(R.id.llayout_add_button)
  public void onAddButtonLayoutClicked() {
    listener.onAddButtonLayoutClicked();
  }

  @OnClick(R.id.llayout_subtraction_button)
  public void onSubtractionButtonLayoutClicked() {
    listener.onSubtractionButtonLayoutClicked();
  }

  @Override public void enableAddButton() {
    addButtonLayout.setEnabled(true);
  }

  @Override public void disableAddButton() {
    addButtonLayout.setEnabled(false);
  }

  @Override public void enableSubtractionButton() {
    subtractionButtonLayout.setEnabled(true);
  }

  @Override public void disableSubtractionButton() {
    subtractionButtonLayout.setEnabled(false);
  }

  /**
   * Only one listener is kept; a later call replaces the earlier one.
   */
  public void setAddRemoveFieldLayoutListener(AddRemoveFieldLayoutListener listener) {
    this.listener = listener;
  }

  /**
   * Callbacks the host implements to learn which of the two buttons was tapped.
   */
  public interface AddRemoveFieldLayoutListener {
    void onAddButtonLayoutClicked();

    void onSubtractionButtonLayoutClicked();
  }
}
