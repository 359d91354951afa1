package com.galtatec.hardware.error;

/**
 * The earlier name of RdipError: a message with its error type.
 */
public class Error extends RdipError {
    /**
     * Adds nothing to RdipError; an Error can be passed wherever an RdipError is expected.
     */
    public Error(String message, ErrorEnum errorType) {
        super(message, errorType);
    }
}
