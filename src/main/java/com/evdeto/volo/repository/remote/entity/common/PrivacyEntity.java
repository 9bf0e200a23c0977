/*
 * Data holder pairing an int type with a user id string, with Lombok-generated accessors.
 */
package com.evdeto.volo.repository.remote.entity.common;

import lombok.Data;

@Data
public class PrivacyEntity {
    private int type;
    private String userId;
}
