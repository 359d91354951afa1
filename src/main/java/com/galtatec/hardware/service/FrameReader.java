package com.galtatec.hardware.service;

import com.galtatec.hardware.DataModels.RDIPByteBuffer;
import com.galtatec.hardware.rayan.CRC16;
import com.galtatec.hardware.rayan.Constant;

import java.util.Arrays;
import java.util.function.Consumer;

/**
 * Reassembles received chunks into frames: 'R' 'K', length LE, body, CRC16 LE over everything
 * before it. Bytes before a marker are skipped, a frame with a wrong CRC is dropped, and a partial
 * frame left over for more than a second is discarded.
 */
public class FrameReader {
    /**
     * 10 * 1024 - 8 = 10232; a larger length means the 'R' 'K' was chance data.
     */
    private static final int MAX_BODY = 10 * 1024 - 8;
    private final RDIPByteBuffer buffer = new RDIPByteBuffer();
    private final Consumer<byte[]> onFrame;
    private long lastChunkTime;

    public FrameReader(Consumer<byte[]> onFrame) {
        this.onFrame = onFrame;
    }

    public void add(byte[] chunk) {
        long now = System.currentTimeMillis();
        // A gap of over one second drops leftover bytes; lastChunkTime starts at 0, so the first
        // chunk always resets.
        if (now - lastChunkTime > 1000) {
            buffer.movePointerToLast();
        }
        lastChunkTime = now;
        buffer.add(chunk);
        // Six bytes is the smallest frame: marker, length and CRC around an empty body.
        while (buffer.bytesInBuffer() >= 6) {
            if (buffer.get() != Constant.R) continue;
            if (buffer.get() != Constant.K) {
                buffer.movePointerBack(1);
                continue;
            }
            int len = buffer.getlen();
            if (len > MAX_BODY) {
                // not a frame start: look again from the byte after this 'R'
                buffer.movePointerBack(3);
                continue;
            }
            // The body and two CRC bytes must all be here; otherwise rewind to the 'R' and wait
            // for more.
            if (buffer.bytesInBuffer() < len + 2) {
                buffer.movePointerBack(4);
                return;
            }
            byte[] frame = new byte[len + 6];
            frame[0] = Constant.R;
            frame[1] = Constant.K;
            // The length bytes were consumed from the buffer, so they are written back, low byte
            // first.
            frame[2] = (byte) len;
            frame[3] = (byte) (len >> 8);
            System.arraycopy(buffer.get(len), 0, frame, 4, len);
            int crc = buffer.getCRC();
            frame[len + 4] = (byte) crc;
            frame[len + 5] = (byte) (crc >> 8);
            // The CRC covers the first len + 4 bytes, e.g. 7 bytes for a 3-byte body.
            if (crc == CRC16.crc16(Arrays.copyOf(frame, len + 4))) {
                onFrame.accept(frame);
            } else {
                // not a valid frame: look again from the byte after this 'R'
                buffer.movePointerBack(len + 5);
            }
        }
    }
}
