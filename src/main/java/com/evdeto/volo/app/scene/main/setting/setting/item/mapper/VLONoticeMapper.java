package com.evdeto.volo.app.scene.main.setting.setting.item.mapper;

import com.evdeto.volo.repository.data.VLOPreference;
import com.evdeto.volo.repository.data.model.VLONotice;
import com.evdeto.volo.repository.remote.entity.notice.NoticeEntity;

import java.util.ArrayList;

/**
 * Mapper class used to transform {@link NoticeEntity} (in the remote layer) to {@link VLONotice} in the
 * view layer.
 */

public class VLONoticeMapper {

  /**
   * Transform a list of {@link NoticeEntity} into a list of {@link VLONotice}.
   *
   * @param noticeEntity List to be transformed.
   * @return list of {@link VLONotice}.
   * @throws IllegalArgumentException if the list is null.
   */
  public ArrayList<VLONotice> transform(ArrayList<NoticeEntity> noticeEntity) {

    // An empty input list gives an empty result. Order is kept, with one VLONotice per entity.
    if (noticeEntity == null) {
      throw new IllegalArgumentException("Cannot transform a null value");
    }

    ArrayList<VLONotice> itemList = new ArrayList<>();

    for (int i = 0; i < noticeEntity.size(); i++) {
      VLONotice noticeItem = new VLONotice(noticeEntity.get(i));
      itemList.add(noticeItem);
    }

    return itemList;
  }

  /**
   * Returns true as soon as one entity is unread. A null list returns false and leaves the stored
   * preference untouched.
   */
  public boolean hasNew(ArrayList<NoticeEntity> noticeEntity) {
    boolean isNew = false;

    if(noticeEntity != null) {
      for (NoticeEntity entity : noticeEntity) {
        if (entity.isRead() == false) {
          isNew = true;
          break;
        }
      }
      // The flag is stored even when it is false, so an empty list clears an earlier "unread"
      // value.
      VLOPreference.getInstance().putBoolean("p.count.notice.unread", isNew);
    }

    return isNew;
  }

}
