/*
 * Binds the five views the search friends fragment uses, looking each one up by resource id in the
 * given source and casting it to the field's declared type. bind must run after the fragment's
 * layout exists. unbind clears the same fields, so the fragment keeps no references to views that
 * have been torn down.
 */
package com.evdeto.volo.app.scene.common.friend.search_friends;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.friend.search_friends.layout.SearchBarLayout;
import com.evdeto.volo.app.scene.common.friend.search_friends.layout.SearchEmptyLayout;
import com.evdeto.volo.app.scene.common.friend.search_friends.layout.SearchFriendsLayout;
import com.evdeto.volo.component.layout.progress.ProgressBarLayout;

public class VLOSearchFriendsFragment$$ViewBinder<T extends VLOSearchFriendsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout, and the quoted field name goes
    // into that error text; castView reports a type mismatch the same way.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.clayout_search_bar, "field 'searchBarLayout'");
    target.searchBarLayout = finder.castView(view, R.id.clayout_search_bar, "field 'searchBarLayout'");
    view = finder.findRequiredView(source, R.id.clayout_search_friends, "field 'searchFriendsLayout'");
    target.searchFriendsLayout = finder.castView(view, R.id.clayout_search_friends, "field 'searchFriendsLayout'");
    view = finder.findRequiredView(source, R.id.clayout_search_empty, "field 'searchEmptyLayout'");
    target.searchEmptyLayout = finder.castView(view, R.id.clayout_search_empty, "field 'searchEmptyLayout'");
    view = finder.findRequiredView(source, R.id.clayout_progress_bar, "field 'progressBarLayout'");
    target.progressBarLayout = finder.castView(view, R.id.clayout_progress_bar, "field 'progressBarLayout'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is cleared here, so a new view field needs a line in both
    // methods.
    target.toolbar = null;
    target.searchBarLayout = null;
    target.searchFriendsLayout = null;
    target.searchEmptyLayout = null;
    target.progressBarLayout = null;
  }
}
