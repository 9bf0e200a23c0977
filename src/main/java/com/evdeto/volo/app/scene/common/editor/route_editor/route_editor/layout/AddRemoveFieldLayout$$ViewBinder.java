/*
 * Connects AddRemoveFieldLayout to its views: bind finds the add and subtraction button layouts by
 * id, stores them in the layout's fields and routes their clicks to the matching handler methods.
 */
package com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.layout;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdeto.volo.R;

public class AddRemoveFieldLayout$$ViewBinder<T extends com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.layout.AddRemoveFieldLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming this field and method when the id is absent
    // from the view tree.
    view = finder.findRequiredView(source, R.id.llayout_add_button, "field 'addButtonLayout' and method 'onAddButtonLayoutClicked'");
    target.addButtonLayout = finder.<LinearLayout>castView(view, R.id.llayout_add_button, "field 'addButtonLayout'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous click's reset has
    // run on the main thread, so a burst of taps reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAddButtonLayoutClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.llayout_subtraction_button, "field 'subtractionButtonLayout' and method 'onSubtractionButtonLayoutClicked'");
    target.subtractionButtonLayout = finder.<LinearLayout>castView(view, R.id.llayout_subtraction_button, "field 'subtractionButtonLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSubtractionButtonLayoutClicked();
      }
    });
  }

  /**
   * Clears only the two fields; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.addButtonLayout = null;
    target.subtractionButtonLayout = null;
  }
}
