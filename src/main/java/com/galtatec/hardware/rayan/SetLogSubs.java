/*
 * Holds four named byte codes; three of them are negative as signed Java bytes.
 */
package com.galtatec.hardware.rayan;

public class SetLogSubs {
    public final static byte OK = -89;
    public final static byte Error = -88;
    public final static byte Logging = -90;
    public final static byte EcuError = 0x21;
}
