/*
 * Unknown-error exception; the no-argument form uses the error_unknown string resource as its
 * message, the other the given text.
 */
package com.evdeto.volo.exception;

import com.evdeto.volo.R;

// 알수없는 예외처리 익셉션.
public class UnknownException extends VLOException {

    private String errorMessage;

    public UnknownException() {
        super(R.string.error_unknown);
    }

    public UnknownException(String message) {
        super(message);
    }
}
