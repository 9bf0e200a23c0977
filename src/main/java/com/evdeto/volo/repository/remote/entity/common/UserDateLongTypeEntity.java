package com.evdeto.volo.repository.remote.entity.common;

import lombok.Data;

/**
 * The same user as UserEntity, but createdAt and updatedAt come as long epoch values instead of
 * dates (as in the top-story travel list).
 */
@Data
public class UserDateLongTypeEntity {

    private int id;
    private boolean isAdmin;
    private boolean isVerified;
    private boolean isDeleted;
    private String name;
    private String email;
    private String lastLogin;
    private String displayName;
    private String description;
    private String reason;
    private long createdAt;
    private long updatedAt;
    private ProfileImageEntity profileImage;
}
