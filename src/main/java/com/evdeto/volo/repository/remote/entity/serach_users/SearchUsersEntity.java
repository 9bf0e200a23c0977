/*
 * Holds a list of users under one field, with Lombok-generated accessors.
 */
package com.evdeto.volo.repository.remote.entity.serach_users;

import com.evdeto.volo.repository.remote.entity.common.UserEntity;

import java.util.List;

import lombok.Data;

@Data
public class SearchUsersEntity {
    private List<UserEntity> user;
}
