/*
 * Holds a user record from a remote source as a plain data object. Lombok's @Data generates
 * accessors, equals, hashCode and toString for this class and for each nested type.
 */
package com.evdeto.volo.repository.remote.entity.common;

import java.util.Date;

import lombok.Data;

@Data
public class UserEntity {

    private int id;
    /**
     * For boolean fields whose names start with is, Lombok generates isAdmin() and setAdmin(),
     * dropping the prefix from the setter name. The same holds for the next two fields.
     */
    private boolean isAdmin;
    private boolean isVerified;
    private boolean isDeleted;
    private String name;
    private String email;
    private String password;
    private String lastLogin;
    private String displayName;
    private String description;
    private String reason;
    private Date createdAt;
    private Date updatedAt;
    private ProfileImageEntity profileImage;

    private SocialEntity social;
    private PolicyEntity policy;

    @Data
    public class SocialEntity {
        private Facebook facebook;
    }

    @Data
    public class Facebook {
        private String email;
        private String id;
        private String accessToken;
        private String name;
    }

    @Data
    public class PolicyEntity {
        private boolean terms;
        private boolean privacy;
        private boolean adult;
        private boolean location;
    }
}
