/*
 * Event whose nested Data holds a PhotoLogItemViewHolder and two int positions, one for a timeline
 * item and one for a photo sub-item, under the PHOTO_DETAIL kind.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.event;

import com.evdeto.volo.app.scene.common.timeline.timeline.holder.PhotoLogItemViewHolder;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;

public class ShowPhotoDetailPagerEvent extends BaseEvent<ShowPhotoDetailPagerEvent.Data> {

  public enum Type {
    PHOTO_DETAIL
  }

  public ShowPhotoDetailPagerEvent(Enum type, Data data) {
    super(type, data);
  }

  /**
   * The holder is kept by reference, so a receiver sees that holder's current state rather than a
   * snapshot.
   */
  public static class Data {
    public PhotoLogItemViewHolder holder;
    public int timelineBaseItemPosition;
    public int photoLogSubItemPosition;
    public Data(PhotoLogItemViewHolder holder, int timelineBaseItemPosition, int photoLogSubItemPosition) {
      this.holder = holder;
      this.timelineBaseItemPosition = timelineBaseItemPosition;
      this.photoLogSubItemPosition = photoLogSubItemPosition;
    }
  }
}
