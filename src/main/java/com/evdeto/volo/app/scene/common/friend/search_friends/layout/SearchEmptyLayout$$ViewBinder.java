/*
 * Binds SearchEmptyLayout's view field for ButterKnife. bind looks up the required view
 * llayout_empty_item in the source and assigns it to emptyItemLayout. unbind sets that field back
 * to null.
 */
package com.evdeto.volo.app.scene.common.friend.search_friends.layout;

import android.view.View;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

public class SearchEmptyLayout$$ViewBinder<T extends com.evdeto.volo.app.scene.common.friend.search_friends.layout.SearchEmptyLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string names the target field in the message ButterKnife reports when the
    // required id is absent.
    view = finder.findRequiredView(source, R.id.llayout_empty_item, "field 'emptyItemLayout'");
    target.emptyItemLayout = finder.castView(view, R.id.llayout_empty_item, "field 'emptyItemLayout'");
  }

  @Override
  public void unbind(T target) {
    target.emptyItemLayout = null;
  }
}
