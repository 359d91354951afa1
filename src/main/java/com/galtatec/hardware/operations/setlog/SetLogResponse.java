/*
 * Has no fields; an instance carries nothing beyond its type.
 */
package com.galtatec.hardware.operations.setlog;

public class SetLogResponse {
    public SetLogResponse() {
    }
}
