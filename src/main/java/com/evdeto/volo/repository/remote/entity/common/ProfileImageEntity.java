/*
 * A user's profile image from the server; ImageEntity's fields without userId.
 */
package com.evdeto.volo.repository.remote.entity.common;

import lombok.Data;

/**
 * ProfileImage entity
 */
@Data
public class ProfileImageEntity {
    private String id;
    private String path;
    private String origin;
    private MetaEntity meta;
    private String status;
}
