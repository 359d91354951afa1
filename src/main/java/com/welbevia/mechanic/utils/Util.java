/*
 * Static helpers for an Android client that talks to a device over byte streams. They split into
 * groups: dp, screen and file helpers; little-endian decoding from byte arrays or from
 * LinkedList<Byte> queues that the reads consume from the front; a reversible XOR-masked
 * conversion between 12 serial bytes and a hex string; bit, CRC and formatting helpers; and
 * network checks. The only shared state is one static time formatter that
 * ConvertSecondToHHMMString reconfigures on each call. isInternetConnected runs a cheap local
 * connectivity check first and only then a blocking HTTP request.
 */
package com.welbevia.mechanic.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import com.welbevia.mechanic.UrlList;
import com.welbevia.mechanic.rayanActivation.Util.Convert;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.TimeZone;

public class Util {

    /**
     * Shared by every call of ConvertSecondToHHMMString, which resets its time zone to UTC before
     * each format.
     */
    private static DateFormat formatter = new SimpleDateFormat("HH:mm:ss");

    /**
     * convert dip to pixels
     */
    public static float getPxFromDp(Context context, float dp) {
        // applyDimension multiplies by the display density, e.g. 16 dp at density 2.0 gives 32.0
        // px.
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
        return px;
    }

    public static String getFileExtension(File file) {
        String fileName = file.getName();
        // if there is no extension at all, return ""
        int lastIndexOf = fileName.lastIndexOf(".");
        // The extension keeps its dot and only the last one counts: "a.tar.gz" gives ".gz",
        // "README" gives "", and ".bashrc" gives ".bashrc" because the dot is at index 0.
        if (lastIndexOf == -1) {
            return "";
        }
        // return file extension
        return fileName.substring(lastIndexOf);
    }

    /**
     * Decodes the bytes as windows-1256 text; returns null only if the platform lacks that
     * charset.
     */
    public static String getString(byte[] chars) {
        try {
            return new String(chars, "windows-1256");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static byte[] readContentIntoByteArray(File file) {
        // The buffer is sized from file.length(), and one read fills it; on any exception the
        // trace is printed and the buffer is still returned, with zeros wherever nothing was read.
        byte[] bFile = new byte[(int) file.length()];
        try {
            //convert file into array of bytes
            FileInputStream fileInputStream = new FileInputStream(file);
            fileInputStream.read(bFile);
            fileInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bFile;
    }

    /**
     * Returns the manifest versionName, or null if the package lookup fails.
     */
    public static String getAppVersion(Context context) {
        String versionName = null;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Joins all lines with the platform line separator and trims the result; if the file cannot be
     * opened or read, the initial empty string is returned.
     */
    public static String getFirmwareVersion(String fileName) {
        String fileContent = "";
        try (BufferedReader br = new BufferedReader(new FileReader(fileName))) {
            StringBuilder sb = new StringBuilder();
            String line = br.readLine();
            while (line != null) {
                sb.append(line);
                sb.append(System.lineSeparator());
                line = br.readLine();
            }
            fileContent = sb.toString();
        } catch (Exception e) {
            return fileContent;
        }
        return fileContent.trim();
    }

    //for convert byte array to hex format
    public static String byteArrayToHex(byte[] a) {
        // Each byte becomes two uppercase hex digits followed by ", ", including after the last
        // byte, e.g. {0x0A, (byte) 0xFF} gives "0A, FF, ".
        StringBuilder sb = new StringBuilder(a.length * 2);
        for (byte b : a)
            sb.append(String.format("%02X", b)).append(", ");
        return sb.toString();
    }

    public static String byteArrayToHex(LinkedList<Byte> a) {
        // Unlike the getBytes/getShort readers, this overload only iterates the list and does not
        // consume it.
        StringBuilder sb = new StringBuilder(a.size() * 2);
        for (byte b : a)
            sb.append(String.format("%02X", b)).append(", ");
        return sb.toString();
    }

    public static byte[] getBytes(LinkedList<Byte> stream) {
        // Drains the whole queue: every byte is removed from the front, so the list is empty
        // afterwards.
        ByteBuffer bb = ByteBuffer.allocate(stream.size());
        for (int i = 0; i < bb.array().length; i++) {
            bb.put(stream.removeFirst());
        }
        return bb.array();
    }

    public static byte[] getBytes(LinkedList<Byte> stream, int LEN) {
        // Removes exactly LEN bytes from the front of the queue; fewer than LEN bytes makes
        // removeFirst throw NoSuchElementException after some bytes were already taken.
        ByteBuffer bb = ByteBuffer.allocate(LEN);
        for (int i = 0; i < bb.array().length; i++) {
            bb.put(stream.removeFirst());
        }
        return bb.array();
    }

    public static byte getByte(LinkedList<Byte> stream) {
        return stream.removeFirst();
    }

    public static int getShort(LinkedList<Byte> stream) {
        // Little-endian and unsigned: queued bytes 0x34, 0x12 give 0x1234, and FF FF gives 65535,
        // never a negative value.
        byte[] bytes = getBytes(stream, 2);
        return ((bytes[1] & 0xff) << 8) | (bytes[0] & 0xff);
    }

    public static int getInteger(LinkedList<Byte> stream) {
        // Consumes four bytes and reads them little-endian as a signed int, e.g. 01 00 00 00 gives
        // 1.
        byte[] bytes = getBytes(stream, 4);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    public static int getInteger(byte[] bytes) {
        // Reads the first four bytes little-endian; a shorter array throws
        // BufferUnderflowException.
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    public static int getInt(byte... bytes) {
        // Two zero bytes are appended as the high bytes, so up to two input bytes fit: (0x34,
        // 0x12) gives 0x1234, one byte is zero-extended, and three or more overflow the four-byte
        // buffer.
        ByteBuffer buffer = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(bytes);
        buffer.put((byte) 0x00);
        buffer.put((byte) 0x00);
        buffer.position(0);
        return buffer.getInt();
    }


    public static int getShort(byte[] bytes) {
        // Signed, unlike getShort(LinkedList): FF FF gives -1 here because the short is
        // sign-extended to int.
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getShort();
    }


    public static byte[] setStream(LinkedList<Byte> stream, byte[] data) {
        // Replaces the queue's whole content with data in order and returns the same array
        // reference.
        stream.clear();
        for (byte b : data)
            stream.add(b);
        return data;
    }

    //extract byte array
    public static byte[] getFromArray(byte[] actualMessage, int offset, int len) {
        // Copies len bytes starting at offset into a new array; a range past the end of
        // actualMessage throws.
        ByteBuffer bb2 = ByteBuffer.allocate(len);
        bb2.put(actualMessage, offset, len);
        byte[] array2 = bb2.array();
        return array2;
    }

    public static String getSerialString(byte[] serialBytes) {
        // Only the first 12 bytes are used, split into three 4-byte groups; fewer than 12 bytes
        // makes the copies pad with zeros.
        byte[] sb1 = Arrays.copyOfRange(serialBytes, 0, 12);
        Log.d("Eagle", "Serial Bytes == " + Convert.byteArrayToHex(sb1));
        byte[] sb1_0 = Arrays.copyOfRange(sb1, 0, 4);
        byte[] sb1_1 = Arrays.copyOfRange(sb1, 4, 8);
        byte[] sb1_2 = Arrays.copyOfRange(sb1, 8, 12);

        // Each group is padded with four zero bytes and read as a little-endian long, which yields
        // its unsigned 32-bit value before it is XORed with its mask.
        ByteBuffer sb2 = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
        sb2.put(sb1_0);
        sb2.put(new byte[4]);
        sb2.position(0);
        long part1 = (SERIAL_MASK_1 ^ sb2.getLong());
        sb2.clear();
        sb2.position(0);
        sb2.put(sb1_1);
        sb2.put(new byte[4]);
        sb2.position(0);
        long part2 = (SERIAL_MASK_2 ^ sb2.getLong());
        sb2.clear();
        sb2.position(0);
        sb2.put(sb1_2);
        sb2.put(new byte[4]);
        sb2.position(0);
        long part3 = (SERIAL_MASK_3 ^ sb2.getLong());
        // The output is one hex digit taken from the low nibble of part3, then the three parts as
        // 8-digit hex separated by dashes, 27 characters in all.
        String s = String.format("%01X%08X-%08X-%08X", (byte) (part3 & 0x0f), part1, part2, part3);
        Log.d("Eagle", " s : " + s);
        return s;
    }

    // XOR masks applied to each 4-byte part of the serial
    private static final long SERIAL_MASK_1 = 0xa1268424L;
    private static final long SERIAL_MASK_2 = 0x84b2a839L;
    private static final long SERIAL_MASK_3 = 0x872df17bL;

    public static byte[] getSerialByteArray(String sr) {
        // Expects hex parts at characters 2–9, 11–18 and 20 to the end; each is unmasked with the
        // same XOR as getSerialString.
        long part1 = Long.parseLong(sr.substring(2, 10), 16);
        long part2 = Long.parseLong(sr.substring(11, 19), 16);
        long part3 = Long.parseLong(sr.substring(20), 16);
        Log.d("Eagle", " part1 : " + part1);
        ByteBuffer bb = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        // Each value is limited to 32 bits, so its upper four little-endian bytes are zero; moving
        // the position back by four lets the next putLong overwrite them and pack the three parts
        // into bytes 0–11.
        bb.putLong((part1 ^ SERIAL_MASK_1) & 0xffffffffL);
        bb.position(4);
        bb.putLong((part2 ^ SERIAL_MASK_2) & 0xffffffffL);
        bb.position(8);
        bb.putLong((part3 ^ SERIAL_MASK_3) & 0xffffffffL);
        bb.position(0);
        Log.d("Eagle", " sb2 bytes : " + Convert.byteArrayToHex(bb.array()));
        // Bytes 12–15 of the buffer are always zero and are dropped here.
        byte[] newBytes = new byte[12];
        bb.get(newBytes, 0, 12);
        Log.d("Eagle", " serial bytes : " + Convert.byteArrayToHex(newBytes));
        return newBytes;
    }

    /**
     * Builds the bits by prepending n % 2, e.g. 6 gives "110"; zero and negative inputs give an
     * empty string.
     */
    public static String intToBinary(int n) {

        String r = "";
        while (n > 0) {

            r = (n % 2 == 0 ? "0" : "1") + r;

            n /= 2;
        }
        return r;
    }

    public static String getClientDataString(byte[] clientData) {
        Log.d("MechTest", "data-a 1 : " + byteArrayToHex(clientData));
        Log.d("RGH", "@mardasi-> clientDataString : " + byteArrayToHex(clientData));
        ByteBuffer clientDataByteBuffer = ByteBuffer.allocate(clientData.length).order(ByteOrder.LITTLE_ENDIAN);
        clientDataByteBuffer.put(clientData);
        clientDataByteBuffer.position(0);
        StringBuilder clientDataString = new StringBuilder();
        // Only data whose first byte is 0x54 is converted; any other first byte yields an empty
        // string.
        if (clientDataByteBuffer.get() == 0x54) {
            // After rewinding, the result is 'R', then that first byte as a char, then the next
            // eight bytes as chars, so at least nine bytes are required or get throws
            // BufferUnderflowException.
            clientDataByteBuffer.position(0);
            clientDataString.append('R');
            clientDataString.append((char) clientDataByteBuffer.get());
            byte[] clientDataChars = new byte[8];
            clientDataByteBuffer.get(clientDataChars);
            for (int i = 0; i < clientDataChars.length; i++) {
                clientDataString.append((char) clientDataChars[i]);
            }
        }
        return clientDataString.toString();
    }

    public static String ConvertSecondToHHMMString(long secondtTime) {
        // The seconds are formatted as a UTC time of day, so 3725 gives "01:02:05" and values of
        // 24 hours or more wrap around.
        TimeZone tz = TimeZone.getTimeZone("UTC");
        formatter.setTimeZone(tz);
        String time = formatter.format(new Date(secondtTime * 1000));
        return time;
    }

    public static String padLeftZeros(String inputString, int length) {
        // Inputs already at or over the length are returned unchanged; otherwise zeros are
        // prepended, e.g. ("7", 3) gives "007".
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

    public static float convertHexStringToFloat(String hexString) {
        // Parsing as long lets values with the top bit set, such as "BF800000", parse, and the int
        // cast keeps the raw IEEE 754 bits: "3F800000" gives 1.0f.
        return Float.intBitsToFloat((int) Long.parseLong(hexString, 16));
    }

    public static int getScreenHeight(Context context) {
        // Height in physical pixels from the default display's metrics.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics.heightPixels;
    }

    private static byte calculateCrc8(byte[] data, int len, byte polynomial, byte crc, byte finalXor) {
        // Bitwise CRC-8, most significant bit first: each byte is XORed in, then each of eight
        // shifts XORs in the polynomial when the top bit was set; the byte cast drops bits shifted
        // past bit 7.
        for (int nBytes = 0; nBytes < len; nBytes++) {
            crc ^= data[nBytes];
            for (int i = 0; i < 8; i++) {
                if ((crc & 0x80) != 0)
                    crc = (byte) ((crc << 1) ^ polynomial);
                else
                    crc <<= 1;
            }
        }
        // The final XOR is applied once, after all len bytes have been processed.
        crc ^= finalXor;
        return crc;
    }

    public static byte[] reverse(byte[] array) {
        // Reverses in place with XOR swaps and returns the same array; stopping when j is no
        // longer greater than i keeps an element from being XORed with itself, which would zero
        // it.
        int i = 0;
        int j = array.length - 1;
        while (j > i) {
            array[j] = (byte) (array[j] ^ array[i]);
            array[i] = (byte) (array[j] ^ array[i]);
            array[j] = (byte) (array[j] ^ array[i]);
            j--;
            i++;
        }

        return array;
    }

    public static int charArrayLen(char[] chars) {
        // Counts every non-zero char anywhere in the array, not just those before the first zero.
        int size = 0;
        for (char s : chars) {
            if (s != 0)
                size++;
        }
        return size;
    }

    public static String getLocalDbVersion(Context context) {
        // Reads Version.txt in the rayanTemp folder of the app's external files directory; lines
        // are joined with no separator, and an IOException yields "".
        File tempDir = new File(context.getExternalFilesDir(null).getPath() + File.separator
                + "rayanTemp" + File.separator + "Version.txt");
        StringBuilder text = new StringBuilder();
        try {
            BufferedReader br = new BufferedReader(new FileReader(tempDir));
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

    public static boolean isInternetConnected(Context context) {
        // The short-circuit means the HTTP check runs only when the device reports an active
        // connected network.
        return isOnline(context) && isServerReachable();
    }


    // Call a URL connection with a short timeout.
    // Check the response and return true or false.
    public static boolean isServerReachable() {
        try {
            // This blocking request can take up to 5 s to connect plus 5 s to read, so it must be
            // called off the Android main thread.
            String serverURL = UrlList.server("https://server.example/");
            HttpURLConnection urlc = (HttpURLConnection) (new URL(serverURL).openConnection());
            urlc.setRequestMethod("GET");
            urlc.setConnectTimeout(5 * 1000);
            urlc.setReadTimeout(5 * 1000);
            urlc.connect();
            int statusCode = urlc.getResponseCode();
            // Any 2xx or 3xx status counts as reachable; other codes and any IOException give
            // false.
            if (statusCode >= 200 && statusCode < 400)
                return true;
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    // Get a reference to the System Connectivity Service.
    // Obtain information and current state of the default active network.
    // Return a boolean to indicate the state of network availability.
    private static boolean isOnline(Context context) {
        try {
            // A NullPointerException, such as from a missing connectivity service, is caught and
            // reported as offline.
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected())
                return true;
            else
                return false;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static boolean internetIsConnected() {
        try {
            // Sends one ping with a one-second wait and treats exit code 0 as connected; any
            // exception gives false.
            String command = "ping -c 1 -W 1 google.com";
            return (Runtime.getRuntime().exec(command).waitFor() == 0);
        } catch (Exception e) {
            return false;
        }
    }

    //for add comma to number and write "تومان" at end
    public static String formatCurrency(String amount) {
        try {
            // Existing commas are stripped before parsing, so "1,500,000" and "1500000" both give
            // "1,500,000" with the currency word after it; text that is not a whole number returns
            // a fixed Persian error message.
            long number = Long.parseLong(amount.replaceAll(",", "").trim());
            return new DecimalFormat("#,###").format(number) + " تومان";
        } catch (NumberFormatException e) {
            return "مقدار نامعتبر است";
        }
    }

    public static int bitExtracted(byte number, int k, int p) {
        // Returns k bits starting at bit p, e.g. number 0b10110, k 3, p 1 gives 0b011 = 3; the
        // mask removes the sign extension from shifting a negative byte.
        return (((1 << k) - 1) & (number >> (p)));
    }

    public static byte clearBit(byte myByte, int pos) {
        // Returns the byte with bit pos cleared, e.g. (0b0110, 1) gives 0b0100.
        return (byte) (myByte & ~(1 << (pos)));
    }

    public static byte setBit(byte value, int bit) {
        // Returns the byte with the given bit set, e.g. (0b0100, 0) gives 0b0101.
        return (byte) (value | (1 << bit));
    }
}
