/*
 * Event whose nested Data bundles a file, a photo sub-item, a VLOPhoto, an int position, a RectF
 * and a Runnable; it is sent under SAVE_FETCHED_PHOTO.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.event;

import android.graphics.RectF;

import com.evdeto.volo.app.scene.common.timeline.timeline.item.PhotoLogSubItem;
import com.evdeto.volo.repository.data.model.VLOPhoto;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;

public class SaveFetchedPhotoEvent extends BaseEvent<SaveFetchedPhotoEvent.Data> {

  /**
   * Static list shared by all events and callers; this class never adds to it or clears it.
   */
  public static List<String> fetchedList = new ArrayList<>();

  public enum Type {
    SAVE_FETCHED_PHOTO
  }

  public SaveFetchedPhotoEvent(Enum type, Data data) {
    super(type, data);
  }

  public static class Data {
    public File file;
    public PhotoLogSubItem item;
    public VLOPhoto photo;
    public int position;
    public RectF rect;
    public Runnable runnable;

    /**
     * Each argument is stored by reference as given, with no null check or copy.
     */
    public Data(File file, PhotoLogSubItem item, VLOPhoto photo, int position, RectF rect, Runnable runnable) {
      this.file = file;
      this.item = item;
      this.photo = photo;
      this.position = position;
      this.rect = rect;
      this.runnable = runnable;
    }
  }
}
