/*
 * Connects a MenuBarWithinHolderLayout to its inflated child views. bind resolves nine required
 * views by id and casts each one into the matching target field. It also attaches debounced click
 * listeners to the like, like-notice and more buttons, and these call the target's handler
 * methods. unbind sets every field it filled back to null, so the target keeps no view references
 * afterwards.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.layout;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdeto.volo.R;

public class MenuBarWithinHolderLayout$$ViewBinder<T extends MenuBarWithinHolderLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the source,
    // so every listed view must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.llayout_write_user, "field 'writeUserLayout'");
    target.writeUserLayout = finder.castView(view, R.id.llayout_write_user, "field 'writeUserLayout'");
    view = finder.findRequiredView(source, R.id.img_write_user, "field 'writeUserImg'");
    target.writeUserImg = finder.castView(view, R.id.img_write_user, "field 'writeUserImg'");
    view = finder.findRequiredView(source, R.id.img_write_users, "field 'writeUsersImg'");
    target.writeUsersImg = finder.castView(view, R.id.img_write_users, "field 'writeUsersImg'");
    view = finder.findRequiredView(source, R.id.text_display_time, "field 'displayTimeText'");
    target.displayTimeText = finder.castView(view, R.id.text_display_time, "field 'displayTimeText'");
    view = finder.findRequiredView(source, R.id.btn_like, "field 'likeBtn' and method 'onLikeBtnClicked'");
    target.likeBtn = finder.castView(view, R.id.btn_like, "field 'likeBtn'");
    // A click goes to target.onLikeBtnClicked, which forwards it to the layout's listener only if
    // one has been set.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeBtnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_like_notice, "field 'likeNoticeBtn' and method 'onLikeNoticeBtnClicked'");
    target.likeNoticeBtn = finder.castView(view, R.id.btn_like_notice, "field 'likeNoticeBtn'");
    // A like-notice click calls onLikeNoticeBtnClicked, which only shows a toast and does not
    // reach any listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeNoticeBtnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.text_like_count, "field 'likeCountText'");
    target.likeCountText = finder.castView(view, R.id.text_like_count, "field 'likeCountText'");
    view = finder.findRequiredView(source, R.id.btn_timeline_more, "field 'timelineMoreBtn' and method 'onTimelineMoreBtnClicked'");
    target.timelineMoreBtn = finder.castView(view, R.id.btn_timeline_more, "field 'timelineMoreBtn'");
    // A more-button click reaches onTimelineMoreBtnClicked and from there goes to the optional
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimelineMoreBtnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.llayout_menu_bar, "field 'menuBarLayout'");
    target.menuBarLayout = finder.castView(view, R.id.llayout_menu_bar, "field 'menuBarLayout'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the three click listeners stay attached to their views.
    target.writeUserLayout = null;
    target.writeUserImg = null;
    target.writeUsersImg = null;
    target.displayTimeText = null;
    target.likeBtn = null;
    target.likeNoticeBtn = null;
    target.likeCountText = null;
    target.timelineMoreBtn = null;
    target.menuBarLayout = null;
  }
}
