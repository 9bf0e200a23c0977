/*
 * Binds TitleBarLayout's fifteen view fields to the views with the matching ids in source, and
 * attaches click listeners to seven of them that call back into the target's handler methods. bind
 * works through one fixed sequence per view: look it up as a required view, cast it into the
 * field, and for clickable views install a debouncing listener. The title text, logo and album
 * layout all call onTitleTextClicked, so all three report a title click. unbind nulls the same
 * fifteen fields but leaves the listeners on the views.
 */
package com.evdeto.volo.component.layout.titlebar;

import android.view.View;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

/**
 * T is bounded by TitleBarLayout so the binder can write that class's fields and call its handlers
 * directly, which only works while those members stay non-private and in this package.
 */
public class TitleBarLayout$$ViewBinder<T extends com.evdeto.volo.component.layout.titlebar.TitleBarLayout> implements ButterKnife.ViewBinder<T> {
  /**
   * The view local is reused for every lookup, so each cast and listener step must follow its own
   * lookup before the next lookup overwrites it.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, using the quoted description in its message, when the id is missing,
    // so the inflated title bar layout must contain every id looked up here.
    view = finder.findRequiredView(source, R.id.rlayout_title_bar, "field 'titleBarLayout'");
    target.titleBarLayout = finder.castView(view, R.id.rlayout_title_bar, "field 'titleBarLayout'");
    // The description names both the field and the click method because this single lookup serves
    // both bindings.
    view = finder.findRequiredView(source, R.id.text_title, "field 'titleText' and method 'onTitleTextClicked'");
    target.titleText = finder.castView(view, R.id.text_title, "field 'titleText'");
    // ButterKnife's debouncing listener ignores a second click arriving before the first has been
    // handled, so a fast double tap calls the handler once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onTitleTextClicked();
      }
    });
    // The logo is routed to the same handler as the text title, so the listener cannot tell which
    // of the two title views was tapped.
    view = finder.findRequiredView(source, R.id.img_title_logo, "field 'titleLogoImg' and method 'onTitleTextClicked'");
    target.titleLogoImg = finder.castView(view, R.id.img_title_logo, "field 'titleLogoImg'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onTitleTextClicked();
      }
    });
    // The album title layout is the third view sharing the title handler.
    view = finder.findRequiredView(source, R.id.rlayout_album_title, "field 'albumTitleLayout' and method 'onTitleTextClicked'");
    target.albumTitleLayout = finder.castView(view, R.id.rlayout_album_title, "field 'albumTitleLayout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onTitleTextClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.llayout_photo_log_title, "field 'photoLogTitleLayout'");
    target.photoLogTitleLayout = finder.castView(view, R.id.llayout_photo_log_title, "field 'photoLogTitleLayout'");
    view = finder.findRequiredView(source, R.id.text_photo_log_count, "field 'photoLogCountText'");
    target.photoLogCountText = finder.castView(view, R.id.text_photo_log_count, "field 'photoLogCountText'");
    view = finder.findRequiredView(source, R.id.llayout_photo_detail_title, "field 'photoDetailTitleLayout'");
    target.photoDetailTitleLayout = finder.castView(view, R.id.llayout_photo_detail_title, "field 'photoDetailTitleLayout'");
    view = finder.findRequiredView(source, R.id.img_photo_detail_profile_icon, "field 'photoDetailProfileIconImg'");
    target.photoDetailProfileIconImg = finder.castView(view, R.id.img_photo_detail_profile_icon, "field 'photoDetailProfileIconImg'");
    view = finder.findRequiredView(source, R.id.text_photo_detail_username, "field 'photoDetailUserNameText'");
    target.photoDetailUserNameText = finder.castView(view, R.id.text_photo_detail_username, "field 'photoDetailUserNameText'");
    view = finder.findRequiredView(source, R.id.btn_left, "field 'leftBtn' and method 'onLeftBtnClicked'");
    target.leftBtn = finder.castView(view, R.id.btn_left, "field 'leftBtn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onLeftBtnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.text_notification_badge_count, "field 'notificationBadgeCountText'");
    target.notificationBadgeCountText = finder.castView(view, R.id.text_notification_badge_count, "field 'notificationBadgeCountText'");
    view = finder.findRequiredView(source, R.id.btn_right2, "field 'right2Btn' and method 'onRight2BtnClicked'");
    target.right2Btn = finder.castView(view, R.id.btn_right2, "field 'right2Btn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onRight2BtnClicked();
      }
    });
    // The gap button gets a handler of its own, although TitleBarLayout makes it report the same
    // click type as right2Btn.
    view = finder.findRequiredView(source, R.id.btn_right2_gap, "field 'right2GapBtn' and method 'onRight2GapBtnClicked'");
    target.right2GapBtn = finder.castView(view, R.id.btn_right2_gap, "field 'right2GapBtn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onRight2GapBtnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_right1, "field 'right1Btn' and method 'onRight1BtnClicked'");
    target.right1Btn = finder.castView(view, R.id.btn_right1, "field 'right1Btn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onRight1BtnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.img_underline, "field 'underlineImg'");
    target.underlineImg = finder.castView(view, R.id.img_underline, "field 'underlineImg'");
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay attached to the views and still
   * hold a reference to target.
   */
  @Override public void unbind(T target) {
    target.titleBarLayout = null;
    target.titleText = null;
    target.titleLogoImg = null;
    target.albumTitleLayout = null;
    target.photoLogTitleLayout = null;
    target.photoLogCountText = null;
    target.photoDetailTitleLayout = null;
    target.photoDetailProfileIconImg = null;
    target.photoDetailUserNameText = null;
    target.leftBtn = null;
    target.notificationBadgeCountText = null;
    target.right2Btn = null;
    target.right2GapBtn = null;
    target.right1Btn = null;
    target.underlineImg = null;
  }
}
