/*
 * Unchecked exception that carries only a detail message, so callers need not declare it.
 */
package com.galtatec.spd.diag;

public class ExternalSQLiteOpenHelperException extends RuntimeException {

    public ExternalSQLiteOpenHelperException(String exceptionDetailMessage) {
        super(exceptionDetailMessage);
    }
}
