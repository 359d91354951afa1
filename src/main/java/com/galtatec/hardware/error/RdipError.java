/*
 * Pairs a message text with an ErrorEnum type; both are fixed at construction and neither is
 * checked for null.
 */
package com.galtatec.hardware.error;

public class RdipError {
    private String message;
    private ErrorEnum errorType;

    public RdipError(String message,ErrorEnum errorType) {
        this.message = message;
        this.errorType = errorType;
    }

    public String getMessage() {
        return message;
    }

    public ErrorEnum getErrorType() {
        return errorType;
    }
}
