/*
 * Binds IdFieldLayout's views by id from the given source. The id edit forwards focus and text
 * changes to the layout, and both the delete button and the surrounding area get debounced click
 * handlers. The description and suffix texts are only assigned. findRequiredView fails when an id
 * is absent, and its description string names the field and methods involved. unbind nulls all
 * five fields.
 */
package com.evdeto.volo.app.scene.sign.join.join.layout;

import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

public class IdFieldLayout$$ViewBinder<T extends com.evdeto.volo.app.scene.sign.join.join.layout.IdFieldLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view backs the field, the focus listener and the text watcher.
    view = finder.findRequiredView(source, R.id.edit_join_id, "field 'joinIdEdit', method 'onJoinIdEditFocusChanged', and method 'onJoinIdEditTextChanged'");
    target.joinIdEdit = finder.castView(view, R.id.edit_join_id, "field 'joinIdEdit'");
    ((View) view).setOnFocusChangeListener(
      new android.view.View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(
          android.view.View p0,
          boolean p1
        ) {
          target.onJoinIdEditFocusChanged(p1);
        }
      });
    ((TextView) view).addTextChangedListener(new android.text.TextWatcher() {
      // Only onTextChanged forwards, passing the full current text; the before and after hooks do
      // nothing.
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onJoinIdEditTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.btn_join_id_del, "field 'joinIdDelBtn' and method 'onJoinIdDelBtnClicked'");
    target.joinIdDelBtn = finder.castView(view, R.id.btn_join_id_del, "field 'joinIdDelBtn'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onJoinIdDelBtnClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.text_id_description, "field 'idDescriptionText'");
    target.idDescriptionText = finder.castView(view, R.id.text_id_description, "field 'idDescriptionText'");
    view = finder.findRequiredView(source, R.id.text_join_id_sub, "field 'joinIdSubText'");
    target.joinIdSubText = finder.castView(view, R.id.text_join_id_sub, "field 'joinIdSubText'");
    // Making the area around the edit clickable lets a tap outside the text box still reach the id
    // edit's focus handling.
    view = finder.findRequiredView(source, R.id.rlayout_join_id_area, "field 'joinIdAreaLayout' and method 'onJoinIdAreaLayoutClicked'");
    target.joinIdAreaLayout = finder.castView(view, R.id.rlayout_join_id_area, "field 'joinIdAreaLayout'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onJoinIdAreaLayoutClicked();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.joinIdEdit = null;
    target.joinIdDelBtn = null;
    target.idDescriptionText = null;
    target.joinIdSubText = null;
    target.joinIdAreaLayout = null;
  }
}
