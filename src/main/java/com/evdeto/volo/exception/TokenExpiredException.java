/*
 * Signals an expired token; the no-argument form takes its message from the error_token_expired
 * string resource, the other from the caller.
 */
package com.evdeto.volo.exception;

import com.evdeto.volo.R;

// 토큰 만료 시 발생하는 exception.
public class TokenExpiredException extends VLOException {

    private String errorMessage;

    public TokenExpiredException() {
        super(R.string.error_token_expired);
    }

    public TokenExpiredException(String message) {
        super(message);
    }
}
