/*
 * Holds one travel record as public fields, with non-static inner classes for users, profile
 * images, privacy, countries, time zone and cover image. Unlike SearchListEntity it has no Lombok
 * annotation, so callers read and write fields directly and equals falls back to object identity.
 */
package com.evdeto.volo.repository.remote.entity;

import com.evdeto.volo.repository.remote.entity.common.CropEntity;

import java.util.ArrayList;

public class TravelEntity {

  /**
   * As a non-static inner class, it can only be instantiated through an enclosing TravelEntity, as
   * in travel.new UsersEntity().
   */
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
         * Uses the nested Crop class below, whereas CoverImageEntity.MetaEntity uses the shared
         * CropEntity.
         */
        public Crop crop;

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

    public MetaEntity meta;
    public String id;
    public String path;
    public String origin;
  }

  public String startDate;
  public String endDate;
  public String updatedAt;
  public String createdAt;
  public String url;
  public ArrayList<String> tags;
  public String id;
  public String tid;
  public String userId;
  public String userName;
  public String title;
  public ArrayList<UsersEntity> users;
  public ArrayList<UsersEntity> deletedUsers;
  public TimeZoneEntity timezone;
  public CoverImageEntity coverImage;
  /**
   * Declared as a String here, while SearchListEntity declares hasDate as a boolean.
   */
  public String hasDate;
  public SourceEntity source;
  public int like;
  public String isDeleted;
  public PrivacyEntity privacy;
  public ArrayList<CountriesEntity> countries;
  public String firstText;
}
