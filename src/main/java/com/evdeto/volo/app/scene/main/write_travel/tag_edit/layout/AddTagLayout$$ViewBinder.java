/*
 * Connects an AddTagLayout's fields to views found in a source by resource id, then lets go of
 * them again. bind looks up the empty-state text and the auto label container as required views
 * and casts each one to its field's type. unbind sets both fields back to null so the target no
 * longer holds those views.
 */
package com.evdeto.volo.app.scene.main.write_travel.tag_edit.layout;

import android.view.View;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

public class AddTagLayout$$ViewBinder<T extends com.evdeto.volo.app.scene.main.write_travel.tag_edit.layout.AddTagLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_empty_add_tag, "field 'emptyAddTagText'");
    target.emptyAddTagText = finder.castView(view, R.id.text_empty_add_tag, "field 'emptyAddTagText'");
    view = finder.findRequiredView(source, R.id.clayout_auto_label, "field 'autoLabelLayout'");
    target.autoLabelLayout = finder.castView(view, R.id.clayout_auto_label, "field 'autoLabelLayout'");
  }

  @Override public void unbind(T target) {
    target.emptyAddTagText = null;
    target.autoLabelLayout = null;
  }
}
