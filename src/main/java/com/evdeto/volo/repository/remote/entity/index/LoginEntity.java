/*
 * Pairs a user with a token, the same shape as AuthMeEntity, with Lombok-generated accessors.
 */
package com.evdeto.volo.repository.remote.entity.index;

import com.evdeto.volo.repository.remote.entity.common.TokenEntity;
import com.evdeto.volo.repository.remote.entity.common.UserEntity;

import lombok.Data;

@Data
public class LoginEntity {

    private UserEntity user;

    private TokenEntity token;
}
