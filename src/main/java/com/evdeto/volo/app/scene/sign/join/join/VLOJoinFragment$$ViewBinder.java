/*
 * Connects each annotated view field of the join fragment to its view in the inflated layout, and
 * disconnects them again. bind looks up every id through the finder, which fails with the quoted
 * field description when an id is missing, then casts the view to the field's declared type.
 * unbind sets all twelve fields back to null, so the fragment stops holding views once its layout
 * is gone.
 */
package com.evdeto.volo.app.scene.sign.join.join;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.sign.join.join.layout.EmailFieldLayout;
import com.evdeto.volo.app.scene.sign.join.join.layout.IdFieldLayout;
import com.evdeto.volo.app.scene.sign.join.join.layout.PasswordFieldLayout;
import com.evdeto.volo.component.layout.progress.ProgressBarLayout;

// Generated code from Butter Knife. Do not modify!
public class VLOJoinFragment$$ViewBinder<T extends VLOJoinFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView resolves the id inside source, then castView
   * checks the view against the field's type. Both steps use the same description string, so any
   * error names the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_error_msg, "field 'errorMsgText'");
    target.errorMsgText = (TextView) finder.castView(view, R.id.text_error_msg, "field 'errorMsgText'");
    view = finder.findRequiredView(source, R.id.clayout_id_field, "field 'idFieldLayout'");
    target.idFieldLayout = (IdFieldLayout) finder.castView(view, R.id.clayout_id_field, "field 'idFieldLayout'");
    view = finder.findRequiredView(source, R.id.clayout_email_field, "field 'emailFieldLayout'");
    target.emailFieldLayout = (EmailFieldLayout) finder.castView(view, R.id.clayout_email_field, "field 'emailFieldLayout'");
    view = finder.findRequiredView(source, R.id.clayout_password_field, "field 'passwordFieldLayout'");
    target.passwordFieldLayout = (PasswordFieldLayout) finder.castView(view, R.id.clayout_password_field, "field 'passwordFieldLayout'");
    view = finder.findRequiredView(source, R.id.clayout_progress_bar, "field 'progressIndicatorLayout'");
    target.progressIndicatorLayout = (ProgressBarLayout) finder.castView(view, R.id.clayout_progress_bar, "field 'progressIndicatorLayout'");
    view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose'");
    target.btnClose = (ImageButton) finder.castView(view, R.id.btn_close, "field 'btnClose'");
    view = finder.findRequiredView(source, R.id.btn_join, "field 'btnJoin'");
    target.btnJoin = (ImageButton) finder.castView(view, R.id.btn_join, "field 'btnJoin'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = (TextView) finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txt_terms, "field 'txtTerms'");
    target.txtTerms = (TextView) finder.castView(view, R.id.txt_terms, "field 'txtTerms'");
    view = finder.findRequiredView(source, R.id.txt_policy, "field 'txtPolicy'");
    target.txtPolicy = (TextView) finder.castView(view, R.id.txt_policy, "field 'txtPolicy'");
    // ctTerms is declared as a plain View, so it is assigned without a cast step; the fragment
    // only switches its visibility.
    view = finder.findRequiredView(source, R.id.ct_terms, "field 'ctTerms'");
    target.ctTerms = view;
  }

  /**
   * Must clear exactly the fields that bind sets; a field added to bind but left out here would
   * keep its view referenced after the layout is gone.
   */
  @Override public void unbind(T target) {
    target.errorMsgText = null;
    target.idFieldLayout = null;
    target.emailFieldLayout = null;
    target.passwordFieldLayout = null;
    target.progressIndicatorLayout = null;
    target.btnClose = null;
    target.btnJoin = null;
    target.scrollView = null;
    target.txtTitle = null;
    target.txtTerms = null;
    target.txtPolicy = null;
    target.ctTerms = null;
  }
}
