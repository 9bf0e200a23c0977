/*
 * Error response body: a message plus a nested Error object with no fields.
 */
package com.evdeto.volo.repository.remote.entity.common;

import lombok.Data;

/**
 * Error entity
 */
@Data
public class ErrorEntity {
    private String message;
    private Error error;

    private class Error {
    }
}
