/*
 * Feeds raw byte chunks to FrameReader and checks, through the list its callback fills, which
 * frames come out and in what order. Another test checks the frame layout produced by RDIPCommands
 * and Packet. JUnit builds a new instance for each test, so the list and the reader start empty
 * every time.
 */
package com.galtatec.hardware;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.galtatec.hardware.rayan.CRC16;
import com.galtatec.hardware.rayan.Packet;
import com.galtatec.hardware.service.FrameReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * RDIP replies as they arrive over Bluetooth: 'R' 'K', length, body, CRC16 low byte first, in
 * chunks that split frames or carry several.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameReaderTest {
    private final byte[] battery = Packet.make((byte) 0x67, (byte) 0x67, "12.6".getBytes(StandardCharsets.US_ASCII));
    private final byte[] disconnected = Packet.make((byte) 0x23, (byte) 0x02, new byte[0]);
    private final List<byte[]> frames = new ArrayList<>();
    /**
     * Each complete frame that passes its check is appended, so the list order is the arrival
     * order.
     */
    private final FrameReader reader = new FrameReader(frames::add);

    @Test
    public void frameEndsWithCrc16OfItsBytes() {
        byte[] readInfo = new RDIPCommands().readInfoCmd();
        // A body-less command is 'R', 'K', the length bytes 2 and 0, then its two command bytes.
        assertArrayEquals(new byte[]{'R', 'K', 2, 0, (byte) 0xFE, 0x1F}, Arrays.copyOf(readInfo, 6));
        // The CRC covers all six bytes before it, header included.
        int crc = CRC16.crc16(Arrays.copyOf(readInfo, 6));
        assertArrayEquals(new byte[]{(byte) crc, (byte) (crc >> 8)}, Arrays.copyOfRange(readInfo, 6, 8));
        assertArrayEquals(readInfo, Packet.makeWithoutBody((byte) 0xFE, (byte) 0x1F));
    }

    @Test
    public void splitAndJoinedFramesAreReassembled() {
        // The two bytes before 'R' belong to no frame and must produce nothing; only the first
        // three frame bytes follow them.
        reader.add(new byte[]{0x00, 0x13, battery[0], battery[1], battery[2]});
        reader.add(Arrays.copyOfRange(battery, 3, 7));
        // This chunk completes the first frame and also carries two whole frames.
        reader.add(concat(Arrays.copyOfRange(battery, 7, battery.length), disconnected, battery));

        assertEquals(3, frames.size());
        assertArrayEquals(battery, frames.get(0));
        assertArrayEquals(disconnected, frames.get(1));
        assertArrayEquals(battery, frames.get(2));
    }

    @Test
    public void frameWithWrongCrcIsDropped() {
        byte[] corrupt = battery.clone();
        // Flipping one bit of byte 7 breaks the CRC. The reader must drop that frame and still
        // find the next one right after it.
        corrupt[7] ^= 0x01;

        reader.add(concat(corrupt, disconnected));

        assertEquals(1, frames.size());
        assertArrayEquals(disconnected, frames.get(0));
    }

    private static byte[] concat(byte[]... parts) {
        byte[] out = new byte[0];
        for (byte[] p : parts) {
            int at = out.length;
            out = Arrays.copyOf(out, at + p.length);
            System.arraycopy(p, 0, out, at, p.length);
        }
        return out;
    }
}
