/*
 * Static helpers for a byte-oriented protocol and for reading small files and settings. Incoming
 * bytes are usually loaded into a LinkedList<Byte> with setStream, then consumed front to back by
 * getByte, getBytes, getShort and getInteger, so each read advances the shared list and the call
 * order must follow the field order. Multi-byte values are little-endian throughout. Other helpers
 * format bytes as hex or ID strings, read version text files, and read or change single bits.
 */
package com.galtatec.spd.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

public class Util
{
    /**
     * Only setStream1 assigns this field, and afterwards it refers to the caller's list rather
     * than a private copy.
     */
    LinkedList<Byte> stream1 = new LinkedList<Byte>();




    public static String getFileExtension(File file) {
        String fileName = file.getName();
        int dotIndex = fileName.lastIndexOf(".");
        // The result keeps the dot and uses only the last one, so "a.tar.gz" gives ".gz"; a name
        // with no dot gives "".
        return (dotIndex == -1) ? "" : fileName.substring(dotIndex);
    }

    public static String getString(byte[] bytes) {
        String str = null;
        try {
            // Decodes with the windows-1256 charset; the method returns null if that charset is
            // unsupported.
            str = new String(bytes, "windows-1256");


        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str;
    }


    public static byte[] readContentIntoByteArray(File file) {
        FileInputStream fileInputStream = null;
        byte[] bFile = new byte[(int) file.length()];
        try {
            // convert file into array of bytes
            fileInputStream = new FileInputStream(file);
            fileInputStream.read(bFile);
            fileInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bFile;
    }

    public static String getAppVersion(Context mContext)
    {
        String versionName = null;
        try
        {
            // Returns null when the package lookup fails.
            versionName = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return versionName;
    }
    public static String getFirmwareVersion(String stringPath)
    {
        try (BufferedReader br = new BufferedReader(new FileReader(stringPath)))
        {
            StringBuilder sb = new StringBuilder();
            String line = br.readLine();
            while (line != null){
                // Line breaks are put back between lines and the final trim strips the last one,
                // so a one-line file comes back without a newline. Any failure, including a
                // missing file, returns "".
                sb.append(line).append(System.lineSeparator());
                line = br.readLine();

            }
            return sb.toString().trim();
        }catch (Exception e) {
            return  "";
        }
    }

    public static String byteArrayToHex(byte[] a)
    {
        StringBuilder sb = new StringBuilder(a.length * 2);
        for (byte b : a)
            sb.append(String.format("%02X", b)).append(", ");
        return sb.toString();
    }
    public static String byteArrayToHex(LinkedList<Byte> a)
    {
        StringBuilder sb = new StringBuilder(a.size() * 2);
        for (byte b : a)
            sb.append(String.format("%02X", b)).append(", ");
        return sb.toString();
    }

    public static byte[] getBytes(LinkedList<Byte> list)
    {
        ByteBuffer ret = ByteBuffer.allocate(list.size());
        // The loop runs for the list's starting size and removes every element, so the list is
        // empty afterwards.
        for (int i = 0; i < ret.array().length; i++)
            ret.put(list.removeFirst());
        return ret.array();
    }

    public static byte[] getBytes(LinkedList<Byte> list, int lenght)
    {
        ByteBuffer ret = ByteBuffer.allocate(lenght);
        // Consumes exactly lenght bytes from the front; a shorter list makes removeFirst throw
        // NoSuchElementException.
        for (int i = 0; i < ret.array().length; i++)
            ret.put(list.removeFirst());

        return ret.array();
    }

    public static byte getByte(LinkedList<Byte> list)
    {
        return list.removeFirst();
    }

    public static int getShort(LinkedList<Byte> list)
    {
        byte [] ret = getBytes(list, 2);

        int length = 0;
        // Unsigned little-endian: bytes 0x34, 0x12 give 0x1234 = 4660, whereas getShort(byte[]) is
        // signed and turns 0xFF, 0xFF into -1.
        length += (((int) ret[1]) & 0xFF) << 8;
        length += ((int) ret[0]) & 0xFF;

        return length;
    }

    public static int getInteger(LinkedList<Byte> list)
    {
        int result = ByteBuffer.wrap(getBytes(list, 4)).order(ByteOrder.LITTLE_ENDIAN).getInt();
        return result;
    }
    public static int getInteger(byte[] list)
    {
        int result = ByteBuffer.wrap(list).order(ByteOrder.LITTLE_ENDIAN).getInt();
        return result;
    }

    public static int getInt(byte... bytes)
    {
        // The two padding bytes fill the upper half of a four-byte little-endian int, so callers
        // may pass at most two bytes; more would overflow the buffer.
        ByteBuffer buff = ByteBuffer.allocate(java.lang.Integer.SIZE/8).order(ByteOrder.LITTLE_ENDIAN);
        buff.put(bytes);
        buff.put((byte) 0x00);
        buff.put((byte) 0x00);
        buff.position(0);
        return buff.getInt();
    }

    public static int getShort(byte[] bytes)
    {
        int result = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getShort();
        return result;
    }

    public static byte[] setStream(LinkedList<Byte> stream, byte[] data)
    {
        stream.clear();
        // Replaces the list's contents with the array and returns that same array unchanged.
        for (Byte aData : data)
            stream.add(aData);

        return data;
    }

    public byte[] setStream1(LinkedList<Byte> stream, byte[] data)
    {
        this.stream1 = stream;
        // Clearing the caller's list also clears the field, because both now refer to the same
        // object, so the caller's list ends up holding the new data.
        stream.clear();
        for (Byte aData : data)
            this.stream1.add(aData);

        return data;
    }

    public static byte[] getFromArray(byte[] stream, int start, int length)
    {
        ByteBuffer byteBuffer = ByteBuffer.allocate(length);
        byteBuffer.put(stream, start, length);
        return byteBuffer.array();
    }

    public static String getClientDataString(byte[] data)
    {
        ByteBuffer buffer = ByteBuffer.allocate(data.length).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(data);
        buffer.position(0);
        StringBuilder result = new StringBuilder();
        char firstByte = (char)buffer.get();
        // Input that does not start with 'T' or 'D' yields "". Otherwise at least five bytes are
        // needed: 'T' then 0x39, 0x30, 0x00, 0x00 gives "RT" plus 12345 padded to "00012345".
        if (firstByte == 'T' || firstByte == 'D') {
            buffer.position(0);
            result.append('R').append((char) buffer.get());
            result.append(Util.padLeftZeros(String.valueOf(buffer.getInt()), 8));
        }
        return result.toString();
    }

    public static String padLeftZeros(String inputString, int length) {
        if (inputString.length() >= length) {
            return inputString;
        }
        StringBuilder sb = new StringBuilder();
        // Pads to the requested width and never truncates: ("42", 5) gives "00042".
        while (sb.length() < length - inputString.length()) {
            sb.append('0');
        }
        sb.append(inputString);

        return sb.toString();
    }

    public static String getLocalDbVersion(Context context)
    {
        File filePath = new File(context.getExternalFilesDir(null).getPath()  + File.separator + "rayanTemp" + File.separator + "Version.txt");
        StringBuilder text = new StringBuilder();

        try {
            BufferedReader br = new BufferedReader(new FileReader(filePath));
            String line;

            while ((line = br.readLine()) != null) {
                // Lines are joined without separators. getEcuVersion below does the same with
                // Version.txt in the given directory.
                text.append(line);
            }

            br.close();
        }
        catch (IOException e) {
            return "";
        }

        return text.toString();
    }

    public static String getEcuVersion(String filePath)
    {
        File file = new File(filePath, "Version.txt");
        StringBuilder text = new StringBuilder();

        try {
            BufferedReader br = new BufferedReader(new FileReader(file));
            String line;

            while ((line = br.readLine()) != null) {
                text.append(line);
            }

            br.close();
        }
        catch (IOException e) {
            return "";
        }

        return text.toString();
    }

    public static String getSerialString(byte[] serialBytes)
    {
        // copyOfRange pads with zero bytes, so input shorter than 12 bytes is still split into
        // three 4-byte groups.
        serialBytes = Arrays.copyOfRange(serialBytes, 0, 12);

        byte[] result1 = Arrays.copyOfRange(serialBytes, 0, 4);
        byte[] result2 = Arrays.copyOfRange(serialBytes, 4, 8);
        byte[] result3 = Arrays.copyOfRange(serialBytes, 8, 12);

        long key1 = 0xA1268424L;
        long key2 = 0x84B2A839L;
        long key3 = 0x872DF17BL;

        long part1 = 0;
        long part2 = 0;
        long part3 = 0;


        ByteBuffer buffer = ByteBuffer.allocate(java.lang.Long.SIZE/8).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(result1);
        // The zero upper half makes getLong read the four bytes as an unsigned little-endian
        // value. Both that value and the key fit in 32 bits, so each part prints as exactly eight
        // hex digits.
        buffer.put(new byte[]{0x00, 0x00, 0x00, 0x00});
        buffer.position(0);
        part1 = buffer.getLong() ^ key1;
        buffer.clear();


        buffer.position(0);
        buffer.put(result2);
        buffer.put(new byte[]{0x00, 0x00, 0x00, 0x00});
        buffer.position(0);
        part2 = buffer.getLong() ^ key2;
        buffer.clear();


        buffer.position(0);
        buffer.put(result3);
        buffer.put(new byte[]{0x00, 0x00, 0x00, 0x00});
        buffer.position(0);
        part3 = buffer.getLong() ^ key3;

        // leading hex digit is the low nibble of the third part
        byte code2 = (byte)(part3 & 0xFL);

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append('R');

        // The output is 'R', one hex digit taken from the low nibble of part3, then the three
        // parts joined by dashes.
        return stringBuilder.append(String.format("%01X%08X-%08X-%08X", code2, part1, part2, part3)).toString();
    }

    public static String calculateScheduleId(ArrayList<Integer> schedule)
    {
        StringBuilder scheduleIdStringBuilder = new StringBuilder();
        for(int i = 0; i < schedule.size(); i++)
        {
            scheduleIdStringBuilder.append(schedule.get(i));
            // The separator goes only between entries: [3, 7, 12] gives "3@7@12", and an empty
            // list gives "".
            if(i < schedule.size() - 1)
                scheduleIdStringBuilder.append("@");
        }
        return scheduleIdStringBuilder.toString();
    }
    public static int bitExtracted(byte number, int k, int p)
    {
        // Returns k bits starting at bit p. For 0xB4 with k=3 and p=2, shifting gives ...101101,
        // and masking with 0b111 leaves 5. The byte is sign-extended before the shift, which shows
        // only when k+p exceeds 8.
        return  ((1 << k) - 1) & (number >> p);
    }

    public static byte clearBit(byte number, int k)
    {
        // Bit k counts from the least significant bit. setBit below sets that same bit instead of
        // clearing it.
        return (byte)(number &  ~(1 << k));
    }

    public static byte setBit(byte number, int k)
    {
        return (byte)(number |  (1 << k));
    }
}
