/*
 * Copies the toolbar and the TermsLayout from the inflated terms layout into the fragment's
 * fields, and nulls both on unbind.
 */
package com.evdeto.volo.app.scene.main.setting.more_terms;

import android.view.View;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

public class VLOMoreTermsFragment$$ViewBinder<T extends com.evdeto.volo.app.scene.main.setting.more_terms.VLOMoreTermsFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.clayout_terms, "field 'termsLayout'");
    // castView converts to the field's declared type, so clayout_terms must be a TermsLayout in
    // the layout XML.
    target.termsLayout = finder.castView(view, R.id.clayout_terms, "field 'termsLayout'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.termsLayout = null;
  }
}
