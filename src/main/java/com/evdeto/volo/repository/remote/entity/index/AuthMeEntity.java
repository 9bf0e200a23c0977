/*
 * Holds a user and its token together; Lombok's @Data generates accessors, equals, hashCode and
 * toString.
 */
package com.evdeto.volo.repository.remote.entity.index;

import com.evdeto.volo.repository.remote.entity.common.TokenEntity;
import com.evdeto.volo.repository.remote.entity.common.UserEntity;

import lombok.Data;

@Data
public class AuthMeEntity {

    private UserEntity user;

    private TokenEntity token;
}
