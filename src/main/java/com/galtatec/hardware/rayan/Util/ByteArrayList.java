package com.galtatec.hardware.rayan.Util;

/**
 * The SPD library's growable byte buffer under the name the hardware library uses.
 */
public class ByteArrayList extends com.galtatec.spd.util.ByteArrayList {
}
