/*
 * Binds the dim layout's root RelativeLayout into the target's field when the view is bound, and
 * sets that field back to null on unbind.
 */
package com.evdeto.volo.component.layout.dim;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

// Generated code from Butter Knife. Do not modify!
public class DimLayout$$ViewBinder<T extends DimLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when this id is absent, and the string names the field in that
    // failure message.
    view = finder.findRequiredView(source, R.id.rlayout_dim, "field 'dimLayout'");
    target.dimLayout = (RelativeLayout) finder.castView(view, R.id.rlayout_dim, "field 'dimLayout'");
  }

  @Override public void unbind(T target) {
    target.dimLayout = null;
  }
}
