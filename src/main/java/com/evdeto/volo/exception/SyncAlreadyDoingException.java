/*
 * Signals that a sync is already running; its message is empty unless one is passed in.
 */
package com.evdeto.volo.exception;

/**
 * 동기화가 이미 실행중일 때 발생.
 */
public class SyncAlreadyDoingException extends VLOException {
    private String errorMessage;

    public SyncAlreadyDoingException() {
        super("");
    }

    public SyncAlreadyDoingException(String message) {
        super(message);
    }
}
