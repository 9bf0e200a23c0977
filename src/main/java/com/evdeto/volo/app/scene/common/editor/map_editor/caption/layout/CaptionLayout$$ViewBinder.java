/*
 * Looks up the caption edit by id, stores it in the layout's captionEdit field, and then attaches
 * a focus listener and a text watcher that call the layout's handlers. unbind clears only the
 * field, so both listeners stay on the view.
 */
package com.evdeto.volo.app.scene.common.editor.map_editor.caption.layout;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

/**
 * Binds the caption edit and routes its focus and text callbacks to the layout.
 */
public class CaptionLayout$$ViewBinder<T extends CaptionLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id is required; the text names what depends on this view, for the error raised when it
    // is missing.
    view = finder.findRequiredView(source, R.id.edit_map_caption, "field 'captionEdit', method 'onCaptionEditFocusChanged', and method 'onCaptionEditTextChanged'");
    target.captionEdit = finder.castView(view, R.id.edit_map_caption, "field 'captionEdit'");
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onCaptionEditFocusChanged(p1);
      }
    });
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      // Only this callback forwards, passing the full current text; the before and after callbacks
      // do nothing.
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCaptionEditTextChanged(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.captionEdit = null;
  }
}
