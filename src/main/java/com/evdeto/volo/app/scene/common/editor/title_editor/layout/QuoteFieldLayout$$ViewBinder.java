/*
 * Connects the three views of a QuoteFieldLayout to its fields and sends their touch, focus and
 * text events to its handler methods. bind looks each view up by id, stores it on the target and
 * attaches listeners that call straight into the target, so the layout's own handlers do the work.
 * unbind only nulls the three fields.
 */
package com.evdeto.volo.app.scene.common.editor.title_editor.layout;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

public class QuoteFieldLayout$$ViewBinder<T extends QuoteFieldLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's finder fails with this description if the inflated view lacks the id, so each
    // of the three views must exist in the layout.
    view = finder.findRequiredView(source, R.id.scroll_quote, "field 'quoteScroll' and method 'onQuoteScrollTouched'");
    target.quoteScroll = finder.castView(view, R.id.scroll_quote, "field 'quoteScroll'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The target's return value decides whether the touch is consumed; QuoteFieldLayout always
        // returns false, so the scroll view still handles the gesture.
        return target.onQuoteScrollTouched(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_quote, "field 'quoteEdit', method 'onQuoteEditFocusChanged', and method 'onQuoteEditTextChanged'");
    target.quoteEdit = finder.castView(view, R.id.edit_quote, "field 'quoteEdit'");
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // p1 is the new focus state, passed on unchanged; the hyphen edit's listener below does
        // the same.
        target.onQuoteEditFocusChanged(p1);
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
        // Only onTextChanged forwards anything, with the full current text rather than the changed
        // range; the before and after callbacks are left empty.
        target.onQuoteEditTextChanged(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_hyphen, "field 'hyphenEdit', method 'onHyphenEditFocusChanged', and method 'onHyphenEditTextChanged'");
    target.hyphenEdit = finder.castView(view, R.id.edit_hyphen, "field 'hyphenEdit'");
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onHyphenEditFocusChanged(p1);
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
        target.onHyphenEditTextChanged(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields means any handler that reaches a view through them after unbind would
    // fail.
    target.quoteScroll = null;
    target.quoteEdit = null;
    target.hyphenEdit = null;
  }
}
