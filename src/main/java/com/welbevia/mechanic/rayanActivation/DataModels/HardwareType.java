/*
 * Hardware type codes as byte constants, numbered 0x00 (None) to 0x17 with no gaps; each trailing
 * comment gives the decimal value. Every code is distinct and fits a byte, so the codes can serve
 * as switch labels or be compared with any byte field that holds a type code.
 */
package com.welbevia.mechanic.rayanActivation.DataModels;

public class HardwareType {

    public static final byte None = 0x00;
    public static final byte WWALIGNER = 0x01;//No : 1
    public static final byte VWALIGNER = 0x02;//No : 2
    public static final byte USI3 = 0x03;//No : 3
    public static final byte RPH_G1 = 0x04;//No : 4
    public static final byte SPD240 = 0x05;//No : 5
    public static final byte SPD270 = 0x06;//No : 6
    public static final byte USI4 = 0x07;//No : 7
    public static final byte RAD100 = 0x08;//No : 8
    public static final byte RAD200 = 0x09;//No : 9
    public static final byte RAD300 = 0x0A;//No : 10
    public static final byte VMS = 0x0B;//No : 11
    public static final byte WA = 0x0C;//No : 12
    public static final byte SPD570 = 0x0D;//No : 13

    /**
     * Numbering continues straight on from 0x0D.
     */
    public static final byte USI5 = 0x0E;//No : 14
    public static final byte ECU_Tester = 0x0F;//No : 15
    public static final byte RTAG100 = 0x10;//No : 16
    public static final byte RIC640 = 0x11;//No : 17
    public static final byte RIC670 = 0x12;//No : 18
    public static final byte RDM = 0x13;//No : 19
    public static final byte WashMach = 0x14;//No : 20
    public static final byte RPB = 0x15;//No : 21
    public static final byte RTAG400 = 0x16;//No : 22
    public static final byte RDIP = 0x17;//No : 23

}
