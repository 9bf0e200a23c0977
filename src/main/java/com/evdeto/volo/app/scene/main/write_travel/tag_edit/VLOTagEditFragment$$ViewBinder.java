/*
 * ButterKnife binder that fills the fragment's annotated view fields. bind looks up each view by
 * id in the source and casts it to the field's type. unbind clears the same fields afterwards. The
 * ids and field names must match the @Bind annotations in VLOTagEditFragment.
 */
package com.evdeto.volo.app.scene.main.write_travel.tag_edit;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.main.write_travel.tag_edit.layout.AddTagInputLayout;
import com.evdeto.volo.app.scene.main.write_travel.tag_edit.layout.AddTagLayout;
import com.evdeto.volo.app.scene.main.write_travel.tag_edit.layout.RecommendTagLayout;
import com.evdeto.volo.component.layout.progress.ProgressBarLayout;

public class VLOTagEditFragment$$ViewBinder<T extends com.evdeto.volo.app.scene.main.write_travel.tag_edit.VLOTagEditFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when no view with this id exists; the quoted text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView converts the found view to the field's declared type and reports the same field
    // name if the types do not match.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.clayout_add_tag_input, "field 'addTagInputLayout'");
    target.addTagInputLayout = finder.castView(view, R.id.clayout_add_tag_input, "field 'addTagInputLayout'");
    view = finder.findRequiredView(source, R.id.clayout_add_tag, "field 'addTagLayout'");
    target.addTagLayout = finder.castView(view, R.id.clayout_add_tag, "field 'addTagLayout'");
    view = finder.findRequiredView(source, R.id.clayout_recommend_tag, "field 'recommendTagLayout'");
    target.recommendTagLayout = finder.castView(view, R.id.clayout_recommend_tag, "field 'recommendTagLayout'");
    view = finder.findRequiredView(source, R.id.clayout_progress_bar, "field 'progressBarLayout'");
    target.progressBarLayout = finder.castView(view, R.id.clayout_progress_bar, "field 'progressBarLayout'");
  }

  /**
   * Nulling every bound field drops the fragment's references to views so they can be released
   * after its view is gone.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.addTagInputLayout = null;
    target.addTagLayout = null;
    target.recommendTagLayout = null;
    target.progressBarLayout = null;
  }
}
