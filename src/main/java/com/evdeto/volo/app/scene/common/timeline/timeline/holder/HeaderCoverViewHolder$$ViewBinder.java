/*
 * Connects a header cover holder to its layout: bind finds each required view by resource id in
 * the source, casts it to the type of the matching target field and stores it there, and unbind
 * sets the same nine fields back to null. Both invite buttons, upstairs and downstairs, get
 * debounced click listeners that call the one handler onHeadrCoverUserInviteBtnClicked, so the
 * handler cannot tell which button was tapped. The quoted text passed with each lookup names the
 * field, and the method where one is attached, for the error raised when a view is missing or has
 * the wrong type.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdeto.volo.R;

public class HeaderCoverViewHolder$$ViewBinder<T extends HeaderCoverViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup result goes into the shared local view, and any listener is set on that view
   * before the variable is reused for the next id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_header_cover_title, "field 'headerCoverTitleText'");
    target.headerCoverTitleText = finder.castView(view, R.id.text_header_cover_title, "field 'headerCoverTitleText'");
    view = finder.findRequiredView(source, R.id.img_header_cover, "field 'headerCoverImg'");
    target.headerCoverImg = finder.castView(view, R.id.img_header_cover, "field 'headerCoverImg'");
    view = finder.findRequiredView(source, R.id.img_header_cover_dim, "field 'headerCoverDimImg'");
    target.headerCoverDimImg = finder.castView(view, R.id.img_header_cover_dim, "field 'headerCoverDimImg'");
    view = finder.findRequiredView(source, R.id.img_header_cover_privacy, "field 'headerCoverPrivacyImage'");
    target.headerCoverPrivacyImage = finder.castView(view, R.id.img_header_cover_privacy, "field 'headerCoverPrivacyImage'");
    view = finder.findRequiredView(source, R.id.text_header_cover_start_end_date, "field 'headerCoverStartEndDateText'");
    target.headerCoverStartEndDateText = finder.castView(view, R.id.text_header_cover_start_end_date, "field 'headerCoverStartEndDateText'");
    view = finder.findRequiredView(source, R.id.img_center_line, "field 'centerLineImg'");
    target.centerLineImg = finder.castView(view, R.id.img_center_line, "field 'centerLineImg'");
    view = finder.findRequiredView(source, R.id.llayout_header_cover_users_main, "field 'headerCoverUsersMainLayout'");
    target.headerCoverUsersMainLayout = finder.castView(view, R.id.llayout_header_cover_users_main, "field 'headerCoverUsersMainLayout'");
    view = finder.findRequiredView(source, R.id.btn_header_cover_user_invite_upstair, "field 'headerCoverUserInviteUpstairBtn' and method 'onHeadrCoverUserInviteBtnClicked'");
    target.headerCoverUserInviteUpstairBtn = finder.castView(view, R.id.btn_header_cover_user_invite_upstair, "field 'headerCoverUserInviteUpstairBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onHeadrCoverUserInviteBtnClicked();
      }
    });
    // Calls the same handler as the upstairs button; the holder decides which of the two is
    // visible.
    view = finder.findRequiredView(source, R.id.btn_header_cover_user_invite_downstair, "field 'headerCoverUserInviteDownstairBtn' and method 'onHeadrCoverUserInviteBtnClicked'");
    target.headerCoverUserInviteDownstairBtn = finder.castView(view, R.id.btn_header_cover_user_invite_downstair, "field 'headerCoverUserInviteDownstairBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onHeadrCoverUserInviteBtnClicked();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views and still point at the
   * target.
   */
  @Override public void unbind(T target) {
    target.headerCoverTitleText = null;
    target.headerCoverImg = null;
    target.headerCoverDimImg = null;
    target.headerCoverPrivacyImage = null;
    target.headerCoverStartEndDateText = null;
    target.centerLineImg = null;
    target.headerCoverUsersMainLayout = null;
    target.headerCoverUserInviteUpstairBtn = null;
    target.headerCoverUserInviteDownstairBtn = null;
  }
}
