/*
 * Connects an AddTagInputLayout to its edit_add_tag_input view when ButterKnife calls bind. The
 * view is fetched and stored in addTagInputEdit, then given three callbacks: focus, text change
 * and editor action. Each one forwards to the layout's matching handler. The editor-action result
 * goes back to the TextView and decides whether the key press is consumed.
 */
package com.evdeto.volo.app.scene.main.write_travel.tag_edit.layout;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

/**
 * Binds the tag input edit and routes its focus, text and editor-action callbacks to the layout.
 */
public class AddTagInputLayout$$ViewBinder<T extends AddTagInputLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing. The message names the field and all three
    // methods that need the view.
    view = finder.findRequiredView(source, R.id.edit_add_tag_input, "field 'addTagInputEdit', method 'onAddTagInputEditFocusChanged', method 'onAddTagInputEditTextChanged', and method 'onAddTagInputEditAction'");
    // With no explicit type argument, castView takes its target type from the addTagInputEdit
    // field.
    target.addTagInputEdit = finder.castView(view, R.id.edit_add_tag_input, "field 'addTagInputEdit'");
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onAddTagInputEditFocusChanged(p1);
      }
    });
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // This fires on every edit, including setText, and passes the whole new text.
        target.onAddTagInputEditTextChanged(p0);
      }
    });
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Only the action id is forwarded. Returning true consumes the action, and false lets the
        // TextView run its default handling.
        return target.onAddTagInputEditAction(p1);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field is cleared. The three callbacks stay on the view and can still reach the
    // layout.
    target.addTagInputEdit = null;
  }
}
