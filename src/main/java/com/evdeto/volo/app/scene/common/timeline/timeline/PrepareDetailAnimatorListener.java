/*
 * Bridges the gestures library's views-ready callback to the timeline fragment by passing the
 * position on to onPrepareDetailAnimatorReady.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline;

import com.alexvasilkov.gestures.transition.ViewsCoordinator;

final class PrepareDetailAnimatorListener implements ViewsCoordinator.OnViewsReadyListener {
  private final VLOTimelineFragment fragment;

  private PrepareDetailAnimatorListener(VLOTimelineFragment fragment) {
    this.fragment = fragment;
  }

  private static ViewsCoordinator.OnViewsReadyListener create(VLOTimelineFragment fragment) {
    return new PrepareDetailAnimatorListener(fragment);
  }

  public static ViewsCoordinator.OnViewsReadyListener newInstance(VLOTimelineFragment fragment) {
    return new PrepareDetailAnimatorListener(fragment);
  }

  @Override
  public void onViewsReady(Object position) {
      // The position arrives as an Object and is cast to Integer, so a value of any other type
      // throws ClassCastException here.
      fragment.onPrepareDetailAnimatorReady((java.lang.Integer) position);
  }
}
