/*
 * Plain data holder that pairs a UserEntity with a nested travel record, which carries timestamps,
 * tags, privacy, participating users and countries; it has no behavior beyond Lombok-generated
 * accessors.
 */
package com.evdeto.volo.repository.remote.entity.travels;

import com.evdeto.volo.repository.remote.entity.common.CountryEntity;
import com.evdeto.volo.repository.remote.entity.common.CoverImageEntity;
import com.evdeto.volo.repository.remote.entity.common.PrivacyEntity;
import com.evdeto.volo.repository.remote.entity.common.RawTagsEntity;
import com.evdeto.volo.repository.remote.entity.common.TimezoneEntity;
import com.evdeto.volo.repository.remote.entity.common.UserEntity;

import java.util.ArrayList;

import lombok.Data;

@Data
public class UsersMeAuthorsEntity {

    public UserEntity invitor;
    public TravelEntity travel;

    @Data
    public class TravelEntity {
        public long startDate;
        public long endDate;
        public long updatedAt;
        public long createdAt;
        public CoverImageEntity coverImage;
        public String url;
        public String rawUrl;
        /**
         * Tags are kept twice, as plain strings and as RawTagsEntity objects; nothing here keeps
         * the two lists in step.
         */
        public ArrayList<String> tags;
        public ArrayList<RawTagsEntity> rawTags;
        /**
         * The id is an int, while userId and tid are strings.
         */
        public int id;
        public String userId;
        public String tid;
        public String userName;
        public String title;
        public TimezoneEntity timezone;
        public boolean hasDate;
        public String source;
        public int like;
        public PrivacyEntity privacy;
        public boolean isDeleted;
        public ArrayList<UserEntity> users;
        public ArrayList<CountryEntity> countries;
    }
}
