/*
 * Looks up the gesture image view and the finder overlay by id, casts each one to its field type,
 * and assigns it to the target. Unbind sets both fields to null. Both views are required, so a
 * layout that lacks either id fails at bind time instead of leaving a null field.
 */
package com.evdeto.volo.component.layout.gestureimage;

import android.view.View;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

import lib.amoeba.bootstrap.library.xlib.gesture_views.IntercepterGestureImageView;
import lib.amoeba.bootstrap.library.xlib.gesture_views.commons.FinderView;

// Generated code from Butter Knife. Do not modify!
public class GestureImageLayout$$ViewBinder<T extends GestureImageLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_gesture_cropping, "field 'gestureCroppingImg'");
    // castView checks the view's class. A view of another type at this id fails, and the message
    // names the field.
    target.gestureCroppingImg = (IntercepterGestureImageView) finder.castView(view, R.id.img_gesture_cropping, "field 'gestureCroppingImg'");
    view = finder.findRequiredView(source, R.id.clayout_cropping_finder, "field 'croppingFinderLayout'");
    target.croppingFinderLayout = (FinderView) finder.castView(view, R.id.clayout_cropping_finder, "field 'croppingFinderLayout'");
  }

  @Override public void unbind(T target) {
    target.gestureCroppingImg = null;
    target.croppingFinderLayout = null;
  }
}
