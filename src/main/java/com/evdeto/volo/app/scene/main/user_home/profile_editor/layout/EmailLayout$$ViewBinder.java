/*
 * Connects an EmailLayout to its edit_profile_email view when ButterKnife calls bind. The view is
 * looked up and stored in emailEdit, then given focus and text listeners that call the layout's
 * handlers. bind must come before any layout method that touches emailEdit.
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
 * Wires the edit field and its focus and text listeners onto EmailLayout.
 */
public class EmailLayout$$ViewBinder<T extends EmailLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found, rather than returning null. The message
    // lists the field and both methods that need the view.
    view = finder.findRequiredView(source, R.id.edit_profile_email, "field 'emailEdit', method 'onEmailEditFocusChanged', and method 'onEmailEditTextChanged'");
    // castView checks that the view is a BackKeyClearFocusEditText before assigning it to the
    // non-private field.
    target.emailEdit = finder.<BackKeyClearFocusEditText>castView(view, R.id.edit_profile_email, "field 'emailEdit'");
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // Only the focus flag is forwarded.
        target.onEmailEditFocusChanged(p1);
      }
    });
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // This also fires for setText and passes the full new text.
        target.onEmailEditTextChanged(p0);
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
    // Later calls such as setEmail would throw NullPointerException until bind runs again.
    target.emailEdit = null;
  }
}
