/*
 * Has no fields; an instance carries nothing beyond its type.
 */
package com.galtatec.hardware.operations.stoplog;

public class StopLogResponse {
    public StopLogResponse() {

    }
}
