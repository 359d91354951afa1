/*
 * Circular byte buffer that stores incoming bytes and hands them back in order. The add methods
 * advance writePointer and the get methods advance readPointer, and both wrap to the start of the
 * array at capacity. bytesInBuffer measures how far the read position trails the write position,
 * and get(int) uses it to decide how many bytes it can return. getlen and getCRC each consume two
 * bytes through get() and decode them as a little-endian unsigned 16-bit value. movePointerBack
 * rewinds the read position, and movePointerToLast skips all unread bytes.
 */
package com.welbevia.mechanic.rayanActivation.DataModels;

import android.util.Log;

import com.welbevia.mechanic.rayanActivation.Util.Convert;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class RDIPByteBuffer {

    public enum PacketState {
        FullPacket, PartOfPacket
    }

    /**
     * Allocates 10240 bytes, and both pointers start at 0, so the buffer starts out empty.
     */
    public RDIPByteBuffer() {
        capacity = DEFAULT_CAPACITY;
        buffer = new byte[DEFAULT_CAPACITY];
        writePointer = 0;
        readPointer = 0;
    }

    public RDIPByteBuffer(int capacity) {
        // Any capacity below 1 falls back to the default, so 0 or -5 both give a 10240-byte array.
        if (capacity < 1)
            capacity = DEFAULT_CAPACITY;
        this.capacity = capacity;
        buffer = new byte[capacity];
        writePointer = 0;
        readPointer = 0;
    }

    public void add(byte item) {
        // Once writePointer has reached capacity, the byte goes to index 0 and writePointer
        // becomes 1; readPointer is not consulted.
        if (writePointer < capacity) {
            buffer[writePointer] = item;
            writePointer++;
        } else {
            buffer[0] = item;
            writePointer = 1;
        }
    }

    public void add(byte[] item) {

        Log.d(TAG, "data size Buffer : " + item.length);
        // The single-copy path is taken only when the chunk ends strictly before capacity, so a
        // chunk that ends exactly at the end of the array goes through the split branch with an
        // empty second copy.
        if (writePointer + item.length < capacity) {
            System.arraycopy(item, 0, buffer, writePointer, item.length);
            writePointer += item.length;
        } else {
            if (writePointer > 10200)
                Log.d(TAG, "writePointer 1 : " + writePointer + "   || -- buffer 1 : " + Convert.byteArrayToHex(Arrays.copyOfRange(buffer, writePointer, buffer.length)));
            // Wrap around: fill up to the end, then continue from the start
            System.arraycopy(item, 0, buffer, writePointer, capacity - writePointer);
            System.arraycopy(item, capacity - writePointer, buffer, 0, item.length - capacity + writePointer);
            if (writePointer > 10200) {
                Log.d(TAG, "writePointer 2 : " + writePointer + "   || -- buffer 2 : " + Convert.byteArrayToHex(Arrays.copyOfRange(buffer, writePointer, buffer.length)));
                Log.d(TAG, "writePointer 2 : " + writePointer + "   || -- buffer 2 : " + Convert.byteArrayToHex(Arrays.copyOfRange(buffer, 0, item.length - capacity + writePointer)));
            }
            // Example with capacity 10240, writePointer 10000 and a 500-byte item: 240 bytes fill
            // 10000..10239, the other 260 go to 0..259, and writePointer becomes 500 - 10240 +
            // 10000 = 260.
            writePointer = item.length - capacity + writePointer;

        }
        Log.d(TAG, "writePointer add : " + writePointer + "   readpointer add : " + readPointer);
    }

    /**
     * The wrap check runs before the read, so readPointer can sit at capacity after a read;
     * bytesInBuffer still gives the right count in that state.
     */
    public byte get() {
        Log.d(TAG, "read a1 - readpointer : " + readPointer + "  // writePointer : " + writePointer);
        if (readPointer == capacity) {
            readPointer = 0;
        }
        return buffer[readPointer++];
    }

    /**
     * If p_len fits in the unread bytes, returns exactly p_len bytes; otherwise returns every
     * unread byte, and the array is shorter. For example, with 100 unread bytes and a request for
     * 150, the result has length 100. Callers must check the length of the result.
     */
    public byte[] get(int p_len) {
        Log.d(TAG, "length : " + p_len);

        Log.d(TAG, "write : " + writePointer + "   /   read : " + readPointer + "   /   bytesInBuffer() : " + bytesInBuffer());
        if (p_len <= bytesInBuffer()) {
            byte[] b = new byte[p_len];
            Log.d(TAG, "write +2 : " + writePointer + "   /   read +2 : " + readPointer + "   /   bytesInBuffer() +2 : " + bytesInBuffer());
            // With capacity 10240, readPointer 10140 and p_len 100, the split branch runs: it
            // copies 100 bytes, then 0 bytes, and readPointer ends at 10140 + 100 - 10240 = 0.
            if (readPointer + p_len < capacity) {
                Log.d(TAG, "wtrite 3  : ");
                System.arraycopy(buffer, readPointer, b, 0, p_len);
                readPointer += p_len;
            } else {
                Log.d(TAG, "wtrite 4  : ");
                System.arraycopy(buffer, readPointer, b, 0, capacity - readPointer);
                System.arraycopy(buffer, 0, b, capacity - readPointer, p_len - (capacity - readPointer));
                readPointer = readPointer + p_len - capacity;
            }
            return b;
        } else {
            int available_len = bytesInBuffer();
            Log.d(TAG, "available len : " + available_len);

            byte[] b = new byte[available_len];
            if (readPointer + available_len < capacity) {
                Log.d(TAG, "available len 2 : " + available_len);
                System.arraycopy(buffer, readPointer, b, 0, available_len);
                readPointer += available_len;
            } else {
                Log.d(TAG, "available len 3 : " + available_len);
                System.arraycopy(buffer, readPointer, b, 0, capacity - readPointer);

                Log.d(TAG, "readPointer 111 : " + readPointer + "   || -- buffer 3 - buffer length : " + buffer.length + " ..../// capacity : " + capacity);
                Log.d(TAG, "readPointer 111 : " + readPointer + "   || -- buffer 3 : " + Convert.byteArrayToHex(Arrays.copyOfRange(buffer, readPointer, buffer.length)));
                Log.d(TAG, "readPointer 111 : " + readPointer + "   || -- b 11 : " + Convert.byteArrayToHex(b));
                System.arraycopy(buffer, 0, b, capacity - readPointer, available_len - (capacity - readPointer));
                Log.d(TAG, "readPointer 222 : " + readPointer + "   || -- buffer 2 : " + Convert.byteArrayToHex(Arrays.copyOfRange(buffer, 0, available_len - capacity + readPointer)));
                Log.d(TAG, "readPointer 111 : " + readPointer + "   || -- b 22 : " + Convert.byteArrayToHex(b));
                readPointer = readPointer + available_len - capacity;
                Log.d(TAG, "readPointer 333 : " + readPointer);
            }
            isDone = true;
            return b;
        }
    }

    private static final String TAG = "MechTest";

    /**
     * Reads the low byte, then the high byte, and pads them with two zero bytes, so the
     * little-endian int is always in 0..65535. For example, 0x34 then 0x12 gives 0x1234 = 4660.
     */
    public int getlen() {
        Log.d(TAG, "read a2 - readpointer : " + readPointer + "  // writePointer : " + writePointer);
        ByteBuffer b = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
        b.put(get());
        b.put(get());
        b.put((byte) 0x00);
        b.put((byte) 0x00);
        b.position(0);
        Log.d(TAG, "read a3 - readpointer : " + readPointer + "  // writePointer : " + writePointer);
        return b.getInt();
    }

    /**
     * Decodes exactly like getlen, consuming the next two bytes as a little-endian unsigned value.
     */
    public int getCRC() {
        Log.d(TAG, "read c1 - readpointer : " + readPointer + "  // writePointer : " + writePointer);
        ByteBuffer b = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
        b.put(get());
        b.put(get());
        b.put((byte) 0x00);
        b.put((byte) 0x00);
        b.position(0);
        Log.d(TAG, "read c2 - readpointer : " + readPointer + "  // writePointer : " + writePointer);
        return b.getInt();
    }

    /**
     * Example with capacity 10240, readPointer 10000 and writePointer 260: (10240 - 10000) + 260 =
     * 500 unread bytes. Equal pointers give 0.
     */
    public int bytesInBuffer() {
        Log.d(TAG, "write 2 : " + writePointer + "   /   read 2 : " + readPointer);
        if (writePointer >= readPointer)
            return writePointer - readPointer;
        else
            return (capacity - readPointer) + writePointer;
    }

    /**
     * Equivalent to bytesInBuffer() returning 0.
     */
    public boolean isEmpty() {
        return readPointer == writePointer;
    }

    /**
     * Discards the unread bytes by moving the read position onto the write position; the array
     * contents are unchanged.
     */
    public void movePointerToLast() {
        readPointer = writePointer;
    }

    /**
     * Wraps once below zero. For example, readPointer 3 with byteCount 5 gives -2 + 10240 = 10238,
     * so byteCount must not exceed capacity.
     */
    public void movePointerBack(int byteCount) {
        readPointer = readPointer - byteCount;
        if (readPointer < 0) {
            readPointer += capacity;
        }
    }

    final int DEFAULT_CAPACITY = 1024 * 10;
    byte[] buffer;
    /**
     * Always equals buffer.length, and both pointers stay within 0..capacity.
     */
    int capacity;
    int writePointer;
    int readPointer;
    boolean isDone = true;
}
