/*
 * Plain photo record nesting a MetaEntity; its fields are public, and Lombok @Data adds accessors,
 * equals, hashCode and toString.
 */
package com.evdeto.volo.repository.remote.entity.common;

import lombok.Data;

@Data
public class PhotoEntity {

  public String photoId;

  public int userId;

  public String path;

  public int order;

  public String id;

  public String origin;

  public MetaEntity meta;

  public String status;
}
