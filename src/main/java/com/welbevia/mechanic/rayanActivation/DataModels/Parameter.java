/*
 * Wraps a byte array, keeping the caller's reference rather than a copy.
 */
package com.welbevia.mechanic.rayanActivation.DataModels;

public class Parameter {
    private byte[] data;

    public Parameter(byte[] data) {
        this.data = data;
    }
}
