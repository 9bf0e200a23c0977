/*
 * Connects a VLOImageCropFragment to its inflated views. It finds the title bar, gesture image and
 * progress bar layouts by id, casts each one, and stores it in the matching field. unbind sets the
 * same three fields back to null.
 */
package com.evdeto.volo.app.scene.common.extra.gallery.image_crop;

import android.view.View;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

public class VLOImageCropFragment$$ViewBinder<T extends com.evdeto.volo.app.scene.common.extra.gallery.image_crop.VLOImageCropFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is missing from the inflated layout, so all three views
    // must exist before the fragment can use them.
    view = finder.findRequiredView(source, R.id.clayout_title_bar, "field 'titleBarLayout'");
    target.titleBarLayout = finder.castView(view, R.id.clayout_title_bar, "field 'titleBarLayout'");
    view = finder.findRequiredView(source, R.id.clayout_gesture_image, "field 'gestureImageLayout'");
    target.gestureImageLayout = finder.castView(view, R.id.clayout_gesture_image, "field 'gestureImageLayout'");
    view = finder.findRequiredView(source, R.id.clayout_progress_bar, "field 'progressBarLayout'");
    target.progressBarLayout = finder.castView(view, R.id.clayout_progress_bar, "field 'progressBarLayout'");
  }

  @Override
  public void unbind(T target) {
    // After this the fragment's fields are null, which is why its loading-bar methods check
    // progressBarLayout before use.
    target.titleBarLayout = null;
    target.gestureImageLayout = null;
    target.progressBarLayout = null;
  }
}
