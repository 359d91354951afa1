/*
 * Static helpers for decoding device byte data and reading small version files. A LinkedList<Byte>
 * serves as a consumable stream: setStream fills it from an array, then getByte, getShort,
 * getInteger and getBytes each remove bytes from its head, so the calls must follow the field
 * order of the data being parsed. The multi-byte readers are little-endian except
 * bytesToIntLeftToRight, which is big-endian. Other helpers format bytes as hex text, build
 * identifier strings from client and serial bytes, and read version text, returning an empty
 * string when a file cannot be read.
 */
package com.galtatec.hardware.rayan.Util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;

public class Util {

    /**
     * Starts as an empty list and is replaced by the list passed to setStream1, after which this
     * instance shares that list with the caller.
     */
    LinkedList<Byte> stream1 = new LinkedList<Byte>();

    /**
     * Keeps the dot and looks only at the last one, so "a.tar.gz" gives ".gz", and a name with no
     * dot gives "".
     */
    public static String getFileExtension(File file) {
        String fileName = file.getName();
        int dotIndex = fileName.lastIndexOf(".");
        return (dotIndex == -1) ? "" : fileName.substring(dotIndex);
    }

    /**
     * Decodes with the windows-1256 charset and returns the literal "-1" for null input.
     */
    public static String getString(byte[] stream) {
        String result = "-1";
        if (stream == null) return result;
        try {
            result = new String(stream, "windows-1256");
        } catch (UnsupportedEncodingException e) {
            Log.i("TAG", "getString e : " + e.getMessage());
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The buffer is sized from file.length() before opening, so a missing file yields an empty
     * array; on a read exception the zero-filled buffer is still returned.
     */
    public static byte[] readContentIntoByteArray(File file) {
        FileInputStream fileInputStream;
        byte[] bFile = new byte[(int) file.length()];
        try {
            //convert file into array of bytes
            fileInputStream = new FileInputStream(file);
            fileInputStream.read(bFile);
            fileInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bFile;
    }

    /**
     * Returns the versionName of the running package, or null if the package lookup fails.
     */
    public static String getAppVersion(Context context){
        String version = null;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Joins all lines with the platform line separator and then trims, so surrounding whitespace
     * and the final separator are dropped; any exception yields "".
     */
    public static String getFirmwareVersion(String path) {

        try (BufferedReader br = new BufferedReader(new FileReader(path))) {
            StringBuilder sb = new StringBuilder();
            String line = br.readLine();

            while (line != null) {
                sb.append(line);
                sb.append(System.lineSeparator());
                line = br.readLine();
            }
            String everything = sb.toString();
            return everything.trim();
        } catch (Exception e) {
            return "";

        }
    }

    /**
     * Every byte becomes two uppercase hex digits plus ", ", trailing separator included: {0x0A,
     * 0xFF} gives "0A, FF, ".
     */
    public static String byteArrayToHex(byte[] a) {
        StringBuilder sb = new StringBuilder(a.length * 2);
        for (byte b : a) {
            sb.append(String.format("%02X", b)).append(", ");
        }
        return sb.toString();
    }

    /**
     * Same output as the array overload; the list is only iterated, not consumed.
     */
    public static String byteArrayToHex(LinkedList<Byte> a) {
        StringBuilder sb = new StringBuilder(a.size() * 2);
        for (byte b : a) {
            sb.append(String.format("%02X", b)).append(", ");
        }
        return sb.toString();
    }

    /**
     * Drains the whole list, emptying it as a side effect.
     */
    public static byte[] getBytes(LinkedList<Byte> list) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(list.size());
        for (int i = 0; i < byteBuffer.array().length; i++) {
            byteBuffer.put(list.removeFirst());
        }
        return byteBuffer.array();
    }

    /**
     * Removes exactly count bytes from the head; a shorter list throws NoSuchElementException
     * after some bytes have already been consumed.
     */
    public static byte[] getBytes(LinkedList<Byte> list, int count) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(count);
        for (int i = 0; i < byteBuffer.array().length; i++) {
            byteBuffer.put(list.removeFirst());
        }
        return byteBuffer.array();
    }

    public static byte getByte(LinkedList<Byte> list) {
        return list.removeFirst();
    }

    /**
     * Consumes two bytes, low byte first, and returns an unsigned value: 0x34, 0x12 gives 0x1234 =
     * 4660.
     */
    public static int getShort(LinkedList<Byte> list) {
        byte[] b = getBytes(list, 2);
        return ((b[1] & 0xFF) << 8) | (b[0] & 0xFF);
    }

    /**
     * Consumes four bytes as a signed little-endian int.
     */
    public static int getInteger(LinkedList<Byte> list) {
        byte[] b = getBytes(list, 4);
        return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    /**
     * Reads only the first four bytes; fewer than four throws BufferUnderflowException.
     */
    public static int getInteger (byte[] bytes){

        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    /**
     * Pads with two zero bytes to fill four, so exactly two input bytes fit: getInt(0x34, 0x12)
     * gives 4660; more than two overflow the buffer.
     */
    public static int getInt(byte... bytes) {
        final ByteBuffer bb = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
        bb.put(bytes);
        bb.put((byte) 0x00);
        bb.put((byte) 0x00);
        ((Buffer) bb).position(0);
        // Position was reset to 0 so the read starts at the first byte rather than at the end of
        // the written data.
        return bb.getInt();
    }

    /**
     * Unlike getShort on a list, this result is sign-extended: 0xFF, 0xFF gives -1.
     */
    public static int getShort(byte[] bytes) {
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getShort();
    }

    /**
     * Clears the caller's list before refilling it, so any unread bytes are discarded; the input
     * array is returned unchanged.
     */
    public static byte[] setStream(LinkedList<Byte> stream, byte[] bytes) {
        stream.clear();
        for (byte b : bytes) {
            stream.add(b);
        }
        return bytes;
    }
    public byte[] setStream1(LinkedList<Byte> stream1, byte[] bytes) {
        this.stream1 = stream1;
        stream1.clear();
        for (byte b : bytes) {
            this.stream1.add(b);
        }
        return bytes;
    }

    /**
     * Copies size bytes starting at position: ({1,2,3,4}, 1, 2) gives {2,3}; a range past the end
     * throws IndexOutOfBoundsException.
     */
    public static byte[] getFromArray(byte[] bytes, int position, int size) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(size);
        byteBuffer.put(bytes, position, size);
        return byteBuffer.array();
    }

    public static String getClientDataString(byte[] clientData) {

        Log.d("MechTest", "data-a 1 : " + byteArrayToHex(clientData));

        Log.d("RGH", "@devuser-> clientDataString : " + byteArrayToHex(clientData));
        ByteBuffer byteBuffer = ByteBuffer.allocate(clientData.length).order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put(clientData);
        ((Buffer) byteBuffer).position(0);
        StringBuilder clientDataString = new StringBuilder();
        // The type byte is read only to test it; the position is rewound below so the same byte is
        // appended after 'R'.
        char clientDataType = (char) byteBuffer.get();
        if (clientDataType == 'T' || clientDataType == 'D') {
            ((Buffer) byteBuffer).position(0);
            clientDataString.append('R');
            clientDataString.append((char) byteBuffer.get());
            // Reads bytes 1 to 4 as a little-endian int padded to eight digits: {'T', 0x39, 0x30,
            // 0, 0} gives "RT00012345". Any other type byte yields "".
            clientDataString.append(padLeftZeros(String.valueOf(byteBuffer.getInt()), 8));
        }
        Log.d("RdipModule", "getClientDataString : " + clientDataString.toString());
        return clientDataString.toString();
    }




    /**
     * Strings already at or beyond length are returned as is; ("42", 5) gives "00042".
     */
    public static String padLeftZeros(String inputString, int length) {
        if (inputString.length() >= length) {
            return inputString;
        }
        StringBuilder sb = new StringBuilder();
        while (sb.length() < length - inputString.length()) {
            sb.append('0');
        }
        sb.append(inputString);

        return sb.toString();
    }

    /**
     * Reads Version.txt under the app's external files directory and concatenates its lines with
     * no separator between them.
     */
    public static String getLocalDbVersion(Context context) {
        File file = new File(context.getExternalFilesDir(null).getPath() + "/rayanTemp/RDIP/Version.txt");
        StringBuilder text = new StringBuilder();

        try {
            BufferedReader br = new BufferedReader(new FileReader(file));
            String line;

            while ((line = br.readLine()) != null) {
                text.append(line);
            }
            br.close();
        } catch (IOException e) {
            Log.d("Eagle", "Error for reading frameware version - error : " + e.getMessage());
            return "";
        }
        return text.toString();
    }

    /**
     * Same reading rule as getLocalDbVersion, but for Version.txt inside the given directory.
     */
    public static String getEcuVersion(String path) {
        File file = new File(path, "Version.txt");
        StringBuilder text = new StringBuilder();

        try {
            BufferedReader br = new BufferedReader(new FileReader(file));
            String line;

            while ((line = br.readLine()) != null) {
                text.append(line);
            }
            br.close();
        } catch (IOException e) {
            Log.d("Eagle", "Error for reading frameware version - error : " + e.getMessage());
            return "";
        }
        return text.toString();
    }

    public static String getSerialString(byte[] serialBytes) {
        // Arrays.copyOfRange pads with zeros, so input shorter than 12 bytes still gives three
        // parts.
        byte[] serialBytesR = Arrays.copyOfRange(serialBytes, 0, 12);
        Log.d("MechTest", "Serial Bytes == "+Util.byteArrayToHex(serialBytesR));
        byte[] longPart1Bytes = Arrays.copyOfRange(serialBytesR, 0, 4);
        byte[] longPart2Bytes = Arrays.copyOfRange(serialBytesR, 4, 8);
        byte[] longPart3Bytes = Arrays.copyOfRange(serialBytesR, 8, 12);

        /* each 4-byte part is read as an unsigned little-endian value and XORed with a fixed mask */
        ByteBuffer serialByteBuffer = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
        serialByteBuffer.put(longPart1Bytes);
        // Four zero high bytes make getLong read the 4-byte part as unsigned, in the range 0 to
        // 0xFFFFFFFF.
        serialByteBuffer.put(new byte[]{0, 0, 0, 0});
        ((Buffer) serialByteBuffer).position(0);
        long serialLongPart1 = serialByteBuffer.getLong() ^ 0xA1268424L;
        ((Buffer) serialByteBuffer).clear();

        ((Buffer) serialByteBuffer).position(0);
        serialByteBuffer.put(longPart2Bytes);
        serialByteBuffer.put(new byte[]{0, 0, 0, 0});
        ((Buffer) serialByteBuffer).position(0);
        long serialLongPart2 = serialByteBuffer.getLong() ^ 0x84B2A839L;
        ((Buffer) serialByteBuffer).clear();

        ((Buffer) serialByteBuffer).position(0);
        serialByteBuffer.put(longPart3Bytes);
        serialByteBuffer.put(new byte[]{0, 0, 0, 0});
        ((Buffer) serialByteBuffer).position(0);
        long serialLongPart3 = serialByteBuffer.getLong() ^ 0x872DF17BL;

        // The leading digit is the low nibble of part 3; the result always has 28 characters, in
        // the form R, one hex digit, then three 8-digit hex groups joined by '-'.
        String s = "R" + String.format("%01X%08X-%08X-%08X", (byte) (0xF & serialLongPart3), serialLongPart1, serialLongPart2, serialLongPart3);
        Log.d("MechTest", " s : " + s);
        return s;
    }
    /**
     * Joins the values with "@" and no trailing separator: [3, 5, 7] gives "3@5@7", and an empty
     * list gives "".
     */
    public static String calculateScheduleId(ArrayList<Integer> cycles) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < cycles.size(); i++) {
            result.append(cycles.get(i));
            if (i < cycles.size() - 1 ) {

                result.append("@");
            }
        }
        return result.toString();
    }

    /**
     * Big-endian, the reverse of getShort on a list: (0x12, 0x34) gives 0x1234 = 4660, always in
     * the range 0 to 65535.
     */
    public static int bytesToIntLeftToRight(byte leftByte, byte rightByte) {
        return (leftByte & 0xFF) << 8 | (rightByte & 0xFF);
    }

}
