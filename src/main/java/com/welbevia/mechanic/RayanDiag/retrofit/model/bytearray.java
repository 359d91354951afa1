/*
 * Holds one public byte array field and has no behaviour.
 */
package com.welbevia.mechanic.RayanDiag.retrofit.model;

public class bytearray {
    public byte[] i;
}
