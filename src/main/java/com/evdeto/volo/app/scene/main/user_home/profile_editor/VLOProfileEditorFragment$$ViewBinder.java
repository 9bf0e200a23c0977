/*
 * Connects the profile editor fragment to its layout. bind looks up each of six views by id in the
 * given source, casts it to the field's type and stores it on the fragment; unbind clears the same
 * fields. bind has to run before the fragment touches its toolbar or field layouts, and after
 * unbind those fields are null again.
 */
package com.evdeto.volo.app.scene.main.user_home.profile_editor;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.main.user_home.profile_editor.layout.DisplayNameLayout;
import com.evdeto.volo.app.scene.main.user_home.profile_editor.layout.EmailLayout;
import com.evdeto.volo.app.scene.main.user_home.profile_editor.layout.ProfileImageLayout;
import com.evdeto.volo.app.scene.main.user_home.profile_editor.layout.SelfIntroduceLayout;
import com.evdeto.volo.component.layout.progress.ProgressBarLayout;

public class VLOProfileEditorFragment$$ViewBinder<T extends VLOProfileEditorFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required: findRequiredView fails when the id is absent, and the quoted field name
   * goes into its message, so a layout lacking any of these ids stops binding.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.<Toolbar>castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.clayout_profile_image, "field 'profileImageLayout'");
    target.profileImageLayout = finder.<ProfileImageLayout>castView(view, R.id.clayout_profile_image, "field 'profileImageLayout'");
    view = finder.findRequiredView(source, R.id.clayout_display_name, "field 'displayNameLayout'");
    target.displayNameLayout = finder.<DisplayNameLayout>castView(view, R.id.clayout_display_name, "field 'displayNameLayout'");
    view = finder.findRequiredView(source, R.id.clayout_self_introduce, "field 'selfIntroduceLayout'");
    target.selfIntroduceLayout = finder.<SelfIntroduceLayout>castView(view, R.id.clayout_self_introduce, "field 'selfIntroduceLayout'");
    view = finder.findRequiredView(source, R.id.clayout_email, "field 'emailLayout'");
    target.emailLayout = finder.<EmailLayout>castView(view, R.id.clayout_email, "field 'emailLayout'");
    view = finder.findRequiredView(source, R.id.clayout_progress_bar, "field 'progressBarLayout'");
    target.progressBarLayout = finder.<ProgressBarLayout>castView(view, R.id.clayout_progress_bar, "field 'progressBarLayout'");
  }

  /**
   * Nulls every field that bind set, which drops the fragment's references to the old view tree.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.profileImageLayout = null;
    target.displayNameLayout = null;
    target.selfIntroduceLayout = null;
    target.emailLayout = null;
    target.progressBarLayout = null;
  }
}
