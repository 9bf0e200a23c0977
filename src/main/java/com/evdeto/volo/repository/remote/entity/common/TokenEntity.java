/*
 * Data holder for a user's access and refresh token pair with creation and update times, via
 * Lombok @Data.
 */
package com.evdeto.volo.repository.remote.entity.common;

import java.util.Date;

import lombok.Data;

@Data
public class TokenEntity {
    private int id;
    private int userId;
    private String accessToken;
    private String refreshToken;
    private Date updatedAt;
    private Date createdAt;
}
