/*
 * Connects the views of the title editor layout to the fragment's three fields, looking each one
 * up by resource id and casting it to its field type. Each lookup uses findRequiredView, which
 * fails with ButterKnife's error text, for example "field 'toolbar'", when the id is not in the
 * inflated view tree.
 */
package com.evdeto.volo.app.scene.common.editor.title_editor;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.editor.title_editor.layout.QuoteFieldLayout;
import com.evdeto.volo.component.layout.datetime.DateTimeLayout;

public class VLOTitleEditorFragment$$ViewBinder<T extends VLOTitleEditorFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.clayout_date_time, "field 'dateTimeLayout'");
    target.dateTimeLayout = (DateTimeLayout) finder.castView(view, R.id.clayout_date_time, "field 'dateTimeLayout'");
    view = finder.findRequiredView(source, R.id.clayout_quote_field, "field 'quoteFieldLayout'");
    target.quoteFieldLayout = (QuoteFieldLayout) finder.castView(view, R.id.clayout_quote_field, "field 'quoteFieldLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every bound field so the fragment keeps no references to views from a destroyed
    // layout.
    target.toolbar = null;
    target.dateTimeLayout = null;
    target.quoteFieldLayout = null;
  }
}
