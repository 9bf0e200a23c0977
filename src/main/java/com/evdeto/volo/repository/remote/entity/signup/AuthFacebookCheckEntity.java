/*
 * Carries a single boolean result, with accessors generated by Lombok's @Data.
 */
package com.evdeto.volo.repository.remote.entity.signup;

import lombok.Data;

@Data
public class AuthFacebookCheckEntity {
    private boolean result;
}
