/*
 * Connects PasswordFieldLayout to its inflated views. bind finds each required view by id, casts
 * it into the matching field of the target, and attaches listeners that forward events to the
 * target's handler methods. Both edit fields get a focus listener and a text watcher, and both
 * delete buttons get debounced click listeners. The three remaining views are only assigned to
 * fields. unbind sets every field that bind assigned back to null.
 */
package com.evdeto.volo.app.scene.sign.join.join.layout;

import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdeto.volo.R;

public class PasswordFieldLayout$$ViewBinder<T extends PasswordFieldLayout> implements ButterKnife.ViewBinder<T> {
  @Override 
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every id looked up here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.edit_join_password, "field 'joinPasswordEdit', method 'onJoinPasswordEditFocusChanged', and method 'onJoinPasswordEditTextChanged'");
    target.joinPasswordEdit = finder.castView(view, R.id.edit_join_password, "field 'joinPasswordEdit'");
    // The focus listener passes only the new focus state to the target and drops the View
    // argument.
    view.setOnFocusChangeListener(
      new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(
          android.view.View p0,
          boolean p1
        ) {
          target.onJoinPasswordEditFocusChanged(p1);
        }
      });
    ((TextView) view).addTextChangedListener(
      new TextWatcher() {
        // Only onTextChanged forwards anything; afterTextChanged and beforeTextChanged are left
        // empty.
        @Override
        public void afterTextChanged(android.text.Editable p0) {
        }
        @Override
        public void beforeTextChanged(
          java.lang.CharSequence p0,
          int p1,
          int p2,
          int p3
        ) {
        }

        @Override
        public void onTextChanged(
          java.lang.CharSequence p0,
          int p1,
          int p2,
          int p3
        ) {
          // p0 is the whole current text, not just the changed span, so the target can copy it
          // directly into its cached password string.
          target.onJoinPasswordEditTextChanged(p0);
        }
      });
    // The same view variable is reused for each lookup, so each view's listeners are attached
    // before the next findRequiredView overwrites it.
    view = finder.findRequiredView(source, R.id.edit_join_password_check, "field 'joinPasswordCheckEdit', method 'onJoinPasswordCheckEditFocusChanged', and method 'onJoinPasswordCheckEditTextChanged'");
    target.joinPasswordCheckEdit = finder.castView(view, R.id.edit_join_password_check, "field 'joinPasswordCheckEdit'");
    view.setOnFocusChangeListener(
      new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(
          android.view.View p0,
          boolean p1
        ) {
          target.onJoinPasswordCheckEditFocusChanged(p1);
        }
      });
    ((TextView) view).addTextChangedListener(
      new TextWatcher() {
        @Override
        public void afterTextChanged(android.text.Editable p0) {
        }
        @Override
        public void beforeTextChanged(
          java.lang.CharSequence p0,
          int p1,
          int p2,
          int p3
        ) {
        }

        @Override
        public void onTextChanged(
          java.lang.CharSequence p0,
          int p1,
          int p2,
          int p3
        ) {
          target.onJoinPasswordCheckEditTextChanged(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_join_password_del, "field 'joinPasswordDelBtn' and method 'onJoinPasswordDelBtnClicked'");
    target.joinPasswordDelBtn = finder.castView(view, R.id.btn_join_password_del, "field 'joinPasswordDelBtn'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after handling
    // one, so a rapid double tap runs the clear handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onJoinPasswordDelBtnClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_join_password_check_del, "field 'joinPasswordCheckDelBtn' and method 'onJoinPasswordCheckDelBtnClicked'");
    target.joinPasswordCheckDelBtn = finder.castView(view, R.id.btn_join_password_check_del, "field 'joinPasswordCheckDelBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onJoinPasswordCheckDelBtnClicked();
        }
      });
    // These three views get no listeners; they are only stored so the layout can show or hide
    // them.
    view = finder.findRequiredView(source, R.id.text_password_description, "field 'passwordDescriptionText'");
    target.passwordDescriptionText = finder.castView(view, R.id.text_password_description, "field 'passwordDescriptionText'");
    view = finder.findRequiredView(source, R.id.text_password_check_description, "field 'passwordcheckDescriptionText'");
    target.passwordcheckDescriptionText = finder.castView(view, R.id.text_password_check_description, "field 'passwordcheckDescriptionText'");
    view = finder.findRequiredView(source, R.id.rlayout_join_password_check_area, "field 'joinPasswordCheckAreaLayout'");
    target.joinPasswordCheckAreaLayout = finder.castView(view, R.id.rlayout_join_password_check_area, "field 'joinPasswordCheckAreaLayout'");
  }

  @Override 
  @SuppressWarnings("unchecked")
  public void unbind(T target) {
    // Only the seven fields set in bind are cleared; the listeners attached in bind stay on their
    // views.
    target.joinPasswordEdit = null;
    target.joinPasswordCheckEdit = null;
    target.joinPasswordDelBtn = null;
    target.joinPasswordCheckDelBtn = null;
    target.passwordDescriptionText = null;
    target.passwordcheckDescriptionText = null;
    target.joinPasswordCheckAreaLayout = null;
  }
}
