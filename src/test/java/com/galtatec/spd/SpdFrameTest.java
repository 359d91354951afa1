/*
 * Checks the local frame codec: CRC16 against the nine-digit check string, and a two-byte body
 * framed by Packet.make with its length and trailing checksum.
 */
package com.galtatec.spd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.galtatec.spd.diag.Packet;
import com.galtatec.spd.util.CRC16;
import com.galtatec.spd.util.Util;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The local 'R' 'K' frame: marker, length LE, body, CRC16 LE over everything before it.
 */
public class SpdFrameTest {

    @Test
    public void crc16OfCheckString() {
        assertEquals(0x4B37, CRC16.crc16("123456789".getBytes(StandardCharsets.US_ASCII)));
    }

    @Test
    public void frameCarriesLengthAndCrcOfItsBytes() {
        // Body FE 02 gives 2 marker bytes, 2 length bytes, 2 body bytes and 2 CRC bytes, 8 bytes
        // in all.
        byte[] frame = Packet.make((byte) 0xFE, (byte) 0x02);

        assertArrayEquals(new byte[]{'R', 'K', 2, 0, (byte) 0xFE, 0x02}, Arrays.copyOf(frame, 6));
        assertEquals(8, frame.length);
        assertEquals(CRC16.crc16(Arrays.copyOf(frame, 6)), Util.getInt(frame[6], frame[7]));
    }
}
