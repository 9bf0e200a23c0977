/*
 * Plain node record whose fields are public, yet Lombok @Data still generates getters and setters
 * for them.
 */
package com.evdeto.volo.repository.remote.entity.common;

import lombok.Data;

@Data
public class NodeEntity {

  public long displayTime;

  public int transportType;

  public long timestamp;

  public TimezoneEntity timezone;

  public PlaceEntity place;

  public int order;
}
