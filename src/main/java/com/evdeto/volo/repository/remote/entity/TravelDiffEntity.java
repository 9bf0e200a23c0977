/*
 * Pairs a since value with deleted strings and updated TravelEntity records.
 */
package com.evdeto.volo.repository.remote.entity;

import java.util.List;

import lombok.Data;

@Data
public class TravelDiffEntity {

  long since;
  List<String> deleted;
  List<TravelEntity> updated;

}
