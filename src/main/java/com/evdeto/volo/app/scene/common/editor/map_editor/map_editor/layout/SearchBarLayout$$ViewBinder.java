/*
 * Finds the search edit and the count text by id and stores both in the layout. On the edit it
 * then sets a focus listener, a text watcher and an editor-action listener, each forwarding to one
 * layout handler. unbind nulls the two fields only, and the listeners stay on the view.
 */
package com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.layout;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

/**
 * Binds the search edit and count text, and routes the edit's focus, text and editor-action
 * callbacks to the layout.
 */
public class SearchBarLayout$$ViewBinder<T extends SearchBarLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if this id is missing; the text lists the field and the three handlers that need the
    // view.
    view = finder.findRequiredView(source, R.id.edit_map_search, "field 'searchTxtEdit', method 'onSearchTxtEditFocusChanged', method 'onSearchTxtEditTextChanged', and method 'onSearchTxtEditAction'");
    target.searchTxtEdit = finder.castView(view, R.id.edit_map_search, "field 'searchTxtEdit'");
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onSearchTxtEditFocusChanged(p1);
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
        // Forwards the whole current text on each change; the other two watcher callbacks are
        // empty.
        target.onSearchTxtEditTextChanged(p0);
      }
    });
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Returns the layout's answer, so true consumes the action and false lets the edit's
        // default handling run.
        return target.onSearchTxtEditAction(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.text_map_search_count, "field 'searchCountText'");
    target.searchCountText = finder.castView(view, R.id.text_map_search_count, "field 'searchCountText'");
  }

  @Override
  public void unbind(T target) {
    target.searchTxtEdit = null;
    target.searchCountText = null;
  }
}
