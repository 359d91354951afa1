package com.galtatec.hardware.rayan;

/**
 * The frame CRC under the name the hardware library uses. Both libraries frame alike ('R' 'K',
 * length, body, CRC low byte first), so the SPD library's CRC16 is the one implementation.
 */
public class CRC16 extends com.galtatec.spd.util.CRC16 {
}
