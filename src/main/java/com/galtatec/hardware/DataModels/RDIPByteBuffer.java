/*
 * Circular byte store for an incoming stream. Producers append single bytes or blocks with add,
 * which wraps writePointer back to the start of the array. Consumers take bytes with get,
 * get(len), getlen and getCRC, which advance readPointer and wrap it the same way. The two
 * pointers are the shared state: the pending count is the distance from reader to writer around
 * the ring, so equal pointers read as empty. movePointerBack rewinds the reader over bytes already
 * taken, and movePointerToLast skips every pending byte.
 */
package com.galtatec.hardware.DataModels;

import android.util.Log;

import com.galtatec.hardware.rayan.Util.Convert;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class RDIPByteBuffer {
    /**
     * Size used when no capacity, or a capacity below 1, is given: 10240 bytes.
     */
    final int DEFAULT_CAPACITY = 1024 * 10;
    boolean isDone = true;

    /**
     * A capacity of zero or less falls back to DEFAULT_CAPACITY; the array is sized once here and
     * never grows.
     */
    public RDIPByteBuffer(int capacity) {
        if (capacity < 1)
            capacity = DEFAULT_CAPACITY;

        this.capacity = capacity;
        buffer = new byte[capacity];

        writePointer = 0;
        readPointer = 0;
    }

    public RDIPByteBuffer() {
        capacity = DEFAULT_CAPACITY;
        buffer = new byte[capacity];

        writePointer = 0;
        readPointer = 0;

    }

    int capacity;
    byte[] buffer;
    /**
     * Index of the next slot to write. A block add keeps it in 0..capacity-1, but add(byte) can
     * leave it equal to capacity until the next single byte wraps it.
     */
    int writePointer;
    /**
     * Index of the next byte to read. get() can leave it equal to capacity, and the next get()
     * wraps it to 0 before reading.
     */
    int readPointer;


    /**
     * Appends one byte. Once the end is reached, the next byte goes to index 0 whatever
     * readPointer is.
     */
    public void add(byte x) {
        if (writePointer < capacity) {
            buffer[writePointer] = x;
            writePointer++;

        } else {
            buffer[0] = x;
            writePointer = 1;
        }
    }

    public void add(byte[] b) {
        Log.d("MechTest", "data size Buffer : " + b.length);
        // The comparison is strict. For example, with capacity 10 and writePointer 7, a 3-byte
        // block takes the wrap branch, copies 3 bytes and then 0, and leaves writePointer at 0.
        if (writePointer + b.length < capacity) {
            System.arraycopy(b, 0, buffer, writePointer, b.length);
            writePointer += b.length;


        } else {
            if (writePointer > 10200)
                Log.d("MechTest", "writePointer 1 : " + writePointer + "   || -- buffer 1 : " + Convert.byteArrayToHex(Arrays.copyOfRange(buffer, writePointer, buffer.length)));

            // The first capacity - writePointer bytes fill the tail and the rest start at index 0.
            // The rest must fit in the array, otherwise arraycopy throws
            // IndexOutOfBoundsException.
            System.arraycopy(b, 0, buffer, writePointer, capacity - writePointer);
            System.arraycopy(b, capacity - writePointer, buffer, 0, b.length - capacity + writePointer);

            if (writePointer > 10200) {
                Log.d("MechTest", "writePointer 2 : " + writePointer + "   || -- buffer 2 : " + Convert.byteArrayToHex(Arrays.copyOfRange(buffer, writePointer, buffer.length)));
                Log.d("MechTest", "writePointer 2 : " + writePointer + "   || -- buffer 2 : " + Convert.byteArrayToHex(Arrays.copyOfRange(buffer, 0, b.length - capacity + writePointer)));
            }



            // The new write position is the count of bytes placed at the front.
            writePointer = (b.length - capacity + writePointer);

        }

        Log.d("MechTest", "writePointer add : " + writePointer + "   readpointer add : " + readPointer);
    }


    /**
     * Reads one byte without checking emptiness, wrapping the reader first if the previous read
     * left it at capacity.
     */
    public byte get() {
        if (readPointer == capacity) {
            readPointer = 0;
        }

        return buffer[readPointer++];
    }

    /**
     * Returns len bytes, or every pending byte if fewer are held, so callers must check the
     * returned length.
     */
    public byte[] get(int len) {
        Log.d("MechTest", "length : " + len);
        Log.d("MechTest", "write : " + writePointer + "   /   read : " + readPointer + "   /   bytesInBuffer() : " + bytesInBuffer());

        if (len <= bytesInBuffer()) {

            byte[] b = new byte[len];
            Log.d("MechTest", "write +2 : " + writePointer + "   /   read +2 : " + readPointer + "   /   bytesInBuffer() +2 : " + bytesInBuffer());

            // Wrap example: with capacity 10, readPointer 8 and len 4, two bytes come from the
            // tail and two from the front, and readPointer ends at 2. Because the test is strict,
            // readPointer + len == capacity also lands there and leaves readPointer at 0.
            if (readPointer + len < capacity) {
                Log.d("MechTest", "wtrite 3  : ");
                System.arraycopy(buffer, readPointer, b, 0, len);
                readPointer += len;

            } else {
                Log.d("MechTest", "wtrite 4  : ");

                System.arraycopy(buffer, readPointer, b, 0, capacity - readPointer);
                System.arraycopy(buffer, 0, b, capacity - readPointer, len - (capacity - readPointer));
                readPointer = (readPointer + len - capacity);
            }

            return b;

        } else {//not enough bytes in buffer
            // Uses the same split copy as above but sized to the pending count, so an empty buffer
            // yields a zero-length array.
            int available = bytesInBuffer();
            Log.d("MechTest", "available len : " + available);

            byte[] b = new byte[available];

            if (readPointer + available < capacity) {
                Log.d("MechTest", "available len 2 : " + available);


                System.arraycopy(buffer, readPointer, b, 0, available);
                readPointer += available;

            } else {

                Log.d("MechTest", "available len 3 : " + available);

                System.arraycopy(buffer, readPointer, b, 0, capacity - readPointer);
                Log.d("MechTest", "readPointer 111 : " + readPointer + "   || -- buffer 3 - buffer length : " + buffer.length + " ..../// capacity : " + capacity);
                Log.d("MechTest", "readPointer 111 : " + readPointer + "   || -- buffer 3 : " + Convert.byteArrayToHex(Arrays.copyOfRange(buffer, readPointer, buffer.length)));
                Log.d("MechTest", "readPointer 111 : " + readPointer + "   || -- b 11 : " + Convert.byteArrayToHex(b));
                System.arraycopy(buffer, 0, b, capacity - readPointer, available - (capacity - readPointer));
                Log.d("MechTest", "readPointer 222 : " + readPointer + "   || -- buffer 2 : " + Convert.byteArrayToHex(Arrays.copyOfRange(buffer, 0, available - capacity + readPointer)));

                Log.d("MechTest", "readPointer 111 : " + readPointer + "   || -- b 22 : " + Convert.byteArrayToHex(b));

                readPointer = (readPointer + available - capacity);

                Log.d("MechTest", "readPointer 333 : " + readPointer);

            }
            isDone = true;

            return b;
        }
    }


    public int bytesInBuffer() {

        Log.d("MechTest", "write 2 : " + writePointer + "   /   read 2 : " + readPointer);

        // Gives the distance from reader to writer around the ring. For example, capacity 10,
        // write 3 and read 8 give (10-8)+3 = 5; equal pointers give 0.
        return (writePointer >= readPointer) ? (writePointer - readPointer) : (capacity - readPointer) + writePointer;
    }

    public boolean isEmpty() {
        return readPointer == writePointer;
    }

    /**
     * Discards all pending bytes by moving the reader up to the writer.
     */
    public void movePointerToLast() {
        readPointer = writePointer;
    }

    /**
     * Rewinds the reader by len, adding capacity once if the result goes negative: read 2, len 5
     * and capacity 10 give 7. Assumes len is at most capacity.
     */
    public void movePointerBack(int len) {
        readPointer = readPointer - len;
        if (readPointer < 0)
            readPointer += capacity;
    }

    /**
     * Consumes two bytes as a little-endian unsigned 16-bit value, padded to an int with zero high
     * bytes. For example, 0x34 then 0x12 gives 0x1234 = 4660, so the range is 0..65535.
     */
    public int getlen() {
        Log.d("MechTest", "read a2 - readpointer : " + readPointer + "  // writePointer : " + writePointer);

        ByteBuffer b = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
        b.put(get());
        b.put(get());
        b.put((byte) 0);
        b.put((byte) 0);

        b.position(0);
        return b.getInt();
    }

    /**
     * Performs the same two-byte little-endian read as getlen.
     */
    public int getCRC() {
        ByteBuffer b = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
        b.put(get());
        b.put(get());
        b.put((byte) 0);
        b.put((byte) 0);

        b.position(0);
        return b.getInt();
    }

    public enum PacketState {FullPacket, PartOfPacket};

}
