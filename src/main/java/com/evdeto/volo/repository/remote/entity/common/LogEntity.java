/*
 * Plain log record with no logic: it nests PoiEntity, CoordinatesEntity, TimezoneEntity and
 * ContentsEntity, and Lombok @Data generates its accessors, equals, hashCode and toString.
 */
package com.evdeto.volo.repository.remote.entity.common;

import java.util.Date;
import lombok.Data;

@Data
public class LogEntity {

  private int travelId;

  private String cellId;

  private String previousCellId;

  private String ancestorCellId;

  private int userId;

  private int order;

  private int insertVersion;

  private int deleteVersion;

  private PoiEntity poi;

  private CoordinatesEntity coordinates;

  private TimezoneEntity timezone;

  private long timestamp;

  private long displayTime;

  private String type;

  private ContentsEntity contents;

  /**
   * Lombok drops the is prefix from boolean fields, so the accessors are isWatch() and setWatch();
   * isDeleted and isPrivate follow the same pattern.
   */
  private boolean isWatch;

  private boolean isDeleted;

  private boolean isPrivate;

  private Date createdAt;

  private Date updatedAt;

  private boolean like;

  private int likeCount;
}
