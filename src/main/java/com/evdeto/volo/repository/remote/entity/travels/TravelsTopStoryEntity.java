/*
 * Holds one travel top story as a plain data object with no logic of its own. Lombok's @Data adds
 * getters, setters, equals, hashCode and toString over every field, so two instances with equal
 * field values compare equal.
 */
package com.evdeto.volo.repository.remote.entity.travels;

import com.evdeto.volo.repository.remote.entity.common.CountryEntity;
import com.evdeto.volo.repository.remote.entity.common.CoverImageEntity;
import com.evdeto.volo.repository.remote.entity.common.PrivacyEntity;
import com.evdeto.volo.repository.remote.entity.common.RawTagsEntity;
import com.evdeto.volo.repository.remote.entity.common.SourceEntity;
import com.evdeto.volo.repository.remote.entity.common.TimezoneEntity;
import com.evdeto.volo.repository.remote.entity.common.UserDateLongTypeEntity;

import java.util.ArrayList;

import lombok.Data;

/**
 * Project: Volo.
 */
@Data
public class TravelsTopStoryEntity {

  /**
   * Dates are stored as long values, but their unit is not set here, so check the producer before
   * doing arithmetic on them.
   */
  public long startDate;
  public long endDate;
  public long updatedAt;
  public String rawUpdatedAt;
  public long createdAt;
  public CoverImageEntity coverImage;
  public String url;
  public String rawUrl;
  /**
   * Nothing here initialises the list fields, so they stay null until they are filled.
   */
  public ArrayList<String> tags;
  public ArrayList<RawTagsEntity> rawTags;
  public int id;
  public String userId;
  public String tid;
  public String userName;
  public String title;
  public TimezoneEntity timezone;
  public boolean hasDate;
  public SourceEntity source;
  public int like;
  public PrivacyEntity privacy;
  public boolean isDeleted;
  public int order;
  public ArrayList<UserDateLongTypeEntity> users;
  public String firstText;
  public ArrayList<CountryEntity> countries;
}
