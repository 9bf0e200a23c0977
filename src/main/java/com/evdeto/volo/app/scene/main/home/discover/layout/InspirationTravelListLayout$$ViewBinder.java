/*
 * Binds the inspirationTravelRecycler field of an InspirationTravelListLayout to the required
 * recycler_inspiration_travel view, and nulls it on unbind.
 */
package com.evdeto.volo.app.scene.main.home.discover.layout;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

public class InspirationTravelListLayout$$ViewBinder<T extends InspirationTravelListLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, using the quoted field description in its message.
    view = finder.findRequiredView(source, R.id.recycler_inspiration_travel, "field 'inspirationTravelRecycler'");
    target.inspirationTravelRecycler = finder.castView(view, R.id.recycler_inspiration_travel, "field 'inspirationTravelRecycler'");
  }

  @Override public void unbind(T target) {
    target.inspirationTravelRecycler = null;
  }
}
