/*
 * Event whose nested Data bundles a file, a photo detail item and a Runnable callback; it is sent
 * under the SAVE_DETAIL_PHOTO kind.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.event;

import com.evdeto.volo.app.scene.common.timeline.timeline.item.PhotoDetailItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;

public class SaveDetailPhotoEvent extends BaseEvent<SaveDetailPhotoEvent.Data> {

  /**
   * Static, so every caller shares this one list for the class's lifetime; nothing in this class
   * fills or clears it.
   */
  public static List<String> detailPhotoList = new ArrayList<>();

  public enum Type {
    SAVE_DETAIL_PHOTO
  }

  public SaveDetailPhotoEvent(Enum type, Data data) {
    super(type, data);
  }

  public static class Data {
    public File file;
    public PhotoDetailItem item;
    public Runnable runnable;

    public Data(File file, PhotoDetailItem item, Runnable runnable) {
      this.file = file;
      this.item = item;
      this.runnable = runnable;
    }
  }
}
