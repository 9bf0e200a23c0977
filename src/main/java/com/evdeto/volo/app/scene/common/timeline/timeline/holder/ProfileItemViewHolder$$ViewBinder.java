/*
 * Wires a ProfileItemViewHolder to its layout. bind looks up each required view by id in the
 * source, casts it to the field's type and stores it on the target. unbind clears the same seven
 * fields so the holder stops holding views. The profile row is also made clickable, and its clicks
 * are forwarded to the holder.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdeto.volo.R;

public class ProfileItemViewHolder$$ViewBinder<T extends ProfileItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text argument only names the field and method in the failure message raised when the id
    // is absent from the source.
    view = finder.findRequiredView(source, R.id.llayout_profile, "field 'profileLayout' and method 'onProfileLayoutClicked'");
    target.profileLayout = finder.<LinearLayout>castView(view, R.id.llayout_profile, "field 'profileLayout'");
    // The listener goes on the same view that was stored in profileLayout; the debouncing base
    // class filters repeated rapid clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileLayoutClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.view_first_line, "field 'firstLineView'");
    target.firstLineView = view;
    view = finder.findRequiredView(source, R.id.img_user_profile, "field 'userProfileImg'");
    target.userProfileImg = finder.<ImageView>castView(view, R.id.img_user_profile, "field 'userProfileImg'");
    view = finder.findRequiredView(source, R.id.text_user_displayname, "field 'userDisplaynameText'");
    target.userDisplaynameText = finder.<TextView>castView(view, R.id.text_user_displayname, "field 'userDisplaynameText'");
    view = finder.findRequiredView(source, R.id.text_user_url, "field 'userUrlText'");
    target.userUrlText = finder.<TextView>castView(view, R.id.text_user_url, "field 'userUrlText'");
    view = finder.findRequiredView(source, R.id.text_user_description, "field 'userDescriptionText'");
    target.userDescriptionText = finder.<TextView>castView(view, R.id.text_user_description, "field 'userDescriptionText'");
    view = finder.findRequiredView(source, R.id.view_last, "field 'lastView'");
    target.lastView = view;
  }

  @Override
  public void unbind(T target) {
    target.profileLayout = null;
    target.firstLineView = null;
    target.userProfileImg = null;
    target.userDisplaynameText = null;
    target.userUrlText = null;
    target.userDescriptionText = null;
    target.lastView = null;
  }
}
