/*
 * Connects a SelfIntroduceLayout to its edit_profile_self_introduce view when ButterKnife calls
 * bind. The view is fetched, stored in selfIntroduceEdit, and given a focus listener and a text
 * watcher that call the layout's two handlers. The field is null until this runs.
 */
package com.evdeto.volo.app.scene.main.user_home.profile_editor.layout;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evdeto.volo.R;
import com.evdeto.volo.component.widget.basic.BackKeyClearFocusEditText;

/**
 * Wires the edit field and its focus and text listeners onto SelfIntroduceLayout.
 */
public class SelfIntroduceLayout$$ViewBinder<T extends SelfIntroduceLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when no view carries this id. The message names the field and both
    // handler methods that depend on it.
    view = finder.findRequiredView(source, R.id.edit_profile_self_introduce, "field 'selfIntroduceEdit', method 'onSelfIntroduceEditFocusChanged', and method 'onSelfIntroduceEditTextChanged'");
    // castView checks the view's type. The field must be non-private for this cross-class
    // assignment.
    target.selfIntroduceEdit = finder.<BackKeyClearFocusEditText>castView(view, R.id.edit_profile_self_introduce, "field 'selfIntroduceEdit'");
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // Only the focus flag reaches the layout.
        target.onSelfIntroduceEditFocusChanged(p1);
      }
    });
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // This fires on every edit and on setText, with the whole text. Position arguments are
        // ignored.
        target.onSelfIntroduceEditTextChanged(p0);
      }
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
  }

  /**
   * Only the field reference is cleared; the listeners stay attached to the view.
   */
  @Override public void unbind(T target) {
    // Methods such as setSelfIntroduce would throw NullPointerException until bind runs again.
    target.selfIntroduceEdit = null;
  }
}
