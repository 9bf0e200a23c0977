/*
 * Holds one search result as a plain data object, with top-level fields plus non-static nested
 * classes for users, privacy, countries, time zone and cover image. Lombok's @Data generates
 * getters, setters, equals, hashCode and toString for the outer class's fields only; the nested
 * classes get none of these and expose public fields instead.
 */
package com.evdeto.volo.repository.remote.entity;

import com.evdeto.volo.repository.remote.entity.common.CropEntity;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class SearchListEntity {

  /**
   * Nested classes here are non-static, so each instance needs an enclosing SearchListEntity, as
   * in entity.new UsersEntity().
   */
  public class rawTag {

    String tag;
    String id;
  }

  public class UsersEntity {

    public String id;
    public String name;
    public String email;
    public String displayName;
    public String description;
    public ProfileImageEntity profileImage;

    public class ProfileImageEntity {

      public String id;
      public MetaEntity meta;
      public String origin;
      public String status;
      public String path;

      public class MetaEntity {

        /**
         * Typed as the shared CropEntity, not as the Crop class declared just below.
         */
        public CropEntity crop;

        public class Crop {

          public String x;
          public String y;
          public String width;
          public String height;
        }
      }
    }
  }

  class SourceEntity {
  }

  public class PrivacyEntity {

    public int type;
    public String userId;
  }

  public class CountriesEntity {

    public String contry;
    public String isoCountryCode;
  }

  public class TimeZoneEntity {

    public String name;
    public int offsetFromGMT;
  }

  public class CoverImageEntity {

    public class MetaEntity {

      public CropEntity crop;
    }

    public CoverImageEntity.MetaEntity meta;
    public String id;
    public String path;
    public String origin;
    public String userId;
  }

  String startDate;
  String endDate;
  String updatedAt;
  String rawUpdatedAt;
  String createdAt;
  String url;
  String rawUrl;
  public List<String> tags;
  public List<rawTag> rawTags;
  String id;
  String tid;
  String userId;
  String userName;
  String title;
  public TimeZoneEntity timezone;
  public CoverImageEntity coverImage;
  boolean hasDate;
  SourceEntity source;
  public int like;
  public PrivacyEntity privacy;
  /**
   * UsersEntity does not override equals, so the generated equals compares these lists element by
   * element using reference identity.
   */
  public ArrayList<SearchListEntity.UsersEntity> users;
  public ArrayList<SearchListEntity.UsersEntity> deletedUsers;
  public ArrayList<SearchListEntity.CountriesEntity> countries;
  public String isDeleted;
}
