/*
 * Wraps a single CropEntity; Lombok @Data supplies its accessors, equals, hashCode and toString.
 */
package com.evdeto.volo.repository.remote.entity.common;

import lombok.Data;

@Data
public class MetaEntity {

  private CropEntity crop;
}
