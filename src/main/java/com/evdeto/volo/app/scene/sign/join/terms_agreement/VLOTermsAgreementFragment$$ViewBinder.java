/*
 * Connects the five @Bind fields of VLOTermsAgreementFragment to views in the layout. bind looks
 * each one up by id in source and casts it to the field's type, and unbind sets every field back
 * to null so the fragment no longer refers to those views. Each quoted string names the field in
 * the exception that findRequiredView raises when an id is absent.
 */
package com.evdeto.volo.app.scene.sign.join.terms_agreement;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.sign.join.terms_agreement.layout.TermsFieldsLayout;
import com.evdeto.volo.component.layout.progress.ProgressBarLayout;

public class VLOTermsAgreementFragment$$ViewBinder<T extends com.evdeto.volo.app.scene.sign.join.terms_agreement.VLOTermsAgreementFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; each id is found and then cast with the same id and description, so
    // error texts match.
    View view;
    view = finder.findRequiredView(source, R.id.clayout_terms_fields, "field 'termsFieldsLayout'");
    target.termsFieldsLayout = finder.castView(view, R.id.clayout_terms_fields, "field 'termsFieldsLayout'");
    view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose'");
    target.btnClose = finder.castView(view, R.id.btn_close, "field 'btnClose'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.clayout_progress_bar, "field 'progressIndicatorLayout'");
    target.progressIndicatorLayout = finder.castView(view, R.id.clayout_progress_bar, "field 'progressIndicatorLayout'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
  }

  @Override public void unbind(T target) {
    target.termsFieldsLayout = null;
    target.btnClose = null;
    target.btnSubmit = null;
    target.progressIndicatorLayout = null;
    target.txtTitle = null;
  }
}
