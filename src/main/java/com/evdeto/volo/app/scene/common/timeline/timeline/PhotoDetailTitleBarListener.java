/*
 * Adapts the title bar's click callback to the timeline fragment. Each click forwards the clicked
 * type to onPhotoDetailTitleBarClicked, together with the item list captured when the listener was
 * made. The constructor is private, so instances come from the static newInstance factory.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline;

import com.evdeto.volo.component.layout.titlebar.TitleBarLayout;

import java.util.List;

final class PhotoDetailTitleBarListener implements TitleBarLayout.TitleBarLayoutListener {
  private final VLOTimelineFragment fragment;
  private final List items;

  private PhotoDetailTitleBarListener(VLOTimelineFragment fragment, List items) {
    this.fragment = fragment;
    this.items = items;
  }

  private static TitleBarLayout.TitleBarLayoutListener create(VLOTimelineFragment fragment,
      List items) {
    return new PhotoDetailTitleBarListener(fragment, items);
  }

  public static TitleBarLayout.TitleBarLayoutListener newInstance(VLOTimelineFragment fragment,
      List items) {
    return new PhotoDetailTitleBarListener(fragment, items);
  }

  @Override
  public void onTitleBarBtnClicked(TitleBarLayout.ClickedType type) {
      fragment.onPhotoDetailTitleBarClicked(items, type);
  }
}
