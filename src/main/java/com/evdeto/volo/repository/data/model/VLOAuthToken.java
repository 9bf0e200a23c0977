/*
 * Holds an access token and refresh token pair, taken either from a remote TokenEntity or from the
 * current row of a database Cursor.
 */
package com.evdeto.volo.repository.data.model;

import android.database.Cursor;

import com.evdeto.volo.repository.remote.entity.common.TokenEntity;

public class VLOAuthToken {
    public VLOAuthToken(TokenEntity tokenEntity) {
        if (tokenEntity == null) {
            throw new IllegalArgumentException("Cannot transform a null value");
        }

        this.accessToken = tokenEntity.getAccessToken();
        this.refreshToken = tokenEntity.getRefreshToken();
    }

    public VLOAuthToken(Cursor cursor) {
        if (cursor == null) {
            throw new IllegalArgumentException("Cannot transform a null value");
        }

        // Reads the access_token and refresh_token columns from the cursor's current row, so the
        // cursor must already be positioned on a row.
        this.accessToken = cursor.getString(cursor.getColumnIndex("access_token"));
        this.refreshToken = cursor.getString(cursor.getColumnIndex("refresh_token"));
    }

    public String accessToken;
    public String refreshToken;
}
