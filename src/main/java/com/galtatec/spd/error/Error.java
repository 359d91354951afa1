package com.galtatec.spd.error;

/**
 * Pairs a display message with its error type; both are fixed at construction.
 */
public class Error {
    private String message;
    private ErrorEnum errorType;

    /**
     * Neither argument is checked, so a null message or type is kept as given.
     */
    public Error(String message, ErrorEnum errorType) {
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
