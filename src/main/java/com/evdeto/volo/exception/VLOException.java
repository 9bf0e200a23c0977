/*
 * Base exception for errors handed to use-case subscribers. The int constructor resolves a string
 * resource through the application context but leaves getMessage() null, so getErrorMessage() is
 * the only message set in both forms.
 */
package com.evdeto.volo.exception;

import com.evdeto.volo.repository.data.extra.VLOUtility;

// usecase 에서 subscriber 에서 처리될 예외처리 대상.
public class VLOException extends Exception {

    private String errorMessage;

    public VLOException(int resId) {
        this.errorMessage = VLOUtility.getApplicationContext().getString(resId);
    }

    public VLOException(String message) {
        super(message);
        this.errorMessage = message;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
