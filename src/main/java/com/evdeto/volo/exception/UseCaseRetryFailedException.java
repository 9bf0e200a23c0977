/*
 * Raised when a use case exceeds its retry count; the no-argument form reuses the
 * error_token_expired string resource as its message.
 */
package com.evdeto.volo.exception;

import com.evdeto.volo.R;

// usecase retry 횟수를 넘겼을 때 발생.
public class UseCaseRetryFailedException extends VLOException {

    private String errorMessage;

    public UseCaseRetryFailedException() {
        super(R.string.error_token_expired);
    }

    public UseCaseRetryFailedException(String message) {
        super(message);
    }
}
