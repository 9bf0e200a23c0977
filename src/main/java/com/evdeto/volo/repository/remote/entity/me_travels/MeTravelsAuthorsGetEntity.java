/*
 * Holds two lists of friend records, kept apart as invite and accept, with Lombok @Data generating
 * accessors, equals, hashCode and toString.
 */
package com.evdeto.volo.repository.remote.entity.me_travels;

import com.evdeto.volo.repository.remote.entity.common.ProfileImageEntity;

import java.util.List;

import lombok.Data;

@Data
public class MeTravelsAuthorsGetEntity {
    List<FriendEntity> invite;
    List<FriendEntity> accept;

    @Data
    public class FriendEntity{
        int id;
        String name;
        String email;
        String displayName;
        String description;
        ProfileImageEntity profileImage;
        int invitor;
        int invitee;
        String status;
        long updatedAt;
    }
}
