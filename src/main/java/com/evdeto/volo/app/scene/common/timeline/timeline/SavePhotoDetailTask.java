/*
 * Wraps a call to the fragment's onSavePhotoDetailRequested in a Runnable, so the save can be
 * handed to code that runs tasks; instances come from newInstance.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline;

final class SavePhotoDetailTask implements Runnable {
  private final VLOTimelineFragment fragment;

  private SavePhotoDetailTask(VLOTimelineFragment fragment) {
    this.fragment = fragment;
  }

  private static Runnable create(VLOTimelineFragment fragment) {
    return new SavePhotoDetailTask(fragment);
  }

  public static Runnable newInstance(VLOTimelineFragment fragment) {
    return new SavePhotoDetailTask(fragment);
  }

  @Override
  public void run() {
      fragment.onSavePhotoDetailRequested();
  }
}
