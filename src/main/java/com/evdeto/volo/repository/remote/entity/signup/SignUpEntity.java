/*
 * Pairs a user with a token in one object; Lombok's @Data generates accessors, equals, hashCode
 * and toString.
 */
package com.evdeto.volo.repository.remote.entity.signup;

import com.evdeto.volo.repository.remote.entity.common.TokenEntity;
import com.evdeto.volo.repository.remote.entity.common.UserEntity;

import lombok.Data;

@Data
public class SignUpEntity {
    private UserEntity user;
    private TokenEntity token;
}
