package com.welbevia.mechanic.rayanActivation.Util;

/**
 * The SPD library's byte conversions (byteArrayToHex, byteArrayToString, ...) under the name the
 * app's rayanActivation code imports.
 */
public class Convert extends com.galtatec.spd.util.Convert {
}
