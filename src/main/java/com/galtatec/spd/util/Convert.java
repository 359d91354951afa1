/*
 * Static, stateless helpers that convert between bytes, integers, strings and hex text. The
 * two-byte encoders write the low byte first. The three hex parsers accept different inputs:
 * digits with any separators, strict pairs, or one big number.
 */
package com.galtatec.spd.util;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.util.Arrays;

public class Convert {

    /**
     * Masking maps negative bytes to 128..255, so -1 becomes 255.
     */
    public static int[] convertSignedToUnsigned(byte[] signed) {
        int[] ch = new int[signed.length];

        for (int i = 0; i < ch.length; i++) {
            ch[i] = signed[i] & 0xff;
        }
        return ch;
    }

    /**
     * Keeps only the low 16 bits, low byte first: 0x1234 and 0x12345 give {0x34,0x12} and
     * {0x45,0x23}.
     */
    public static byte[] integerToBytes(int value) {
        byte[] bytes = new byte[2];
        bytes[0] = (byte) (value & 0X00FF);
        bytes[1] = (byte) ((value & 0XFF00) >> 8);

        return bytes;
    }

    /**
     * The mask after the shift drops sign extension, so -2 gives {0xFE, 0xFF}.
     */
    public static byte[] shortToBytes(short value) {
        byte[] bytes = new byte[2];
        bytes[0] = (byte) (value & 0X00FF);
        bytes[1] = (byte) ((value >> 8) & 0X00FF);
        return bytes;

    }

    public static byte[] getFromArray(byte[] data, int start, int length) {
        ByteBuffer buffer = ByteBuffer.allocate(length);
        buffer.put(data, start, length);
        return buffer.array();
    }


    /**
     * Each character is one decimal digit, so "305" gives {3,0,5}; a non-digit throws
     * NumberFormatException.
     */
    public static byte[] stringToByteArray(String s) {
        byte value[] = new byte[s.length()];
        if (s.length() == 1) {
            value[0] = Byte.parseByte(s);
        } else {
            for (int i = 0; i < s.length(); i++) {
                value[i] = Byte.parseByte(s.substring(i, i + 1));
            }
        }
        return value;
    }

    /**
     * The delete removes only the last comma and keeps its trailing space, so {0x0A, -1} gives
     * "0A, FF ".
     */
    public static String byteArrayToHex(byte[] a) {
        StringBuilder sb = new StringBuilder(a.length * 2);
        for (byte b : a)
            sb.append(String.format("%02X", b)).append(", ");
        if (a.length > 0) sb.delete(sb.length() - 2, sb.length() - 1);
        return sb.toString();
    }

    public static String byteArrayToHexForSendSms(byte[] a) {
        StringBuilder sb = new StringBuilder(a.length * 2);
        for (byte b : a)
            sb.append(String.format("%02x", b));
        return sb.toString();
    }


    /**
     * Skips non-hex characters and writes a finished pair when the next character arrives, so a
     * final flush follows the loop. The buffer is sized from the full length, so "0A FF" returns
     * {0x0A, 0xFF, 0x00}, and "ABC" returns {0xAB, 0x0C}.
     */
    public static byte[] hexStringToBytes(CharSequence hexString) {
        ByteBuffer out = ByteBuffer.allocate(hexString.length() / 2 + hexString.length() % 2);
        int len = 0;
        byte b = 0;

        for (int i = 0; i < hexString.length(); i++) {
            if (len == 2) {
                out.put(b);
                len = 0;
                b = 0;
            }
            int c = hexString.charAt(i);
            if (c >= '0' && c <= '9') {
                len++;
                // The byte wraps, so "FF" ends as -1, which is the bit pattern 0xFF.
                b *= 0x10;
                b += c - '0';
            }
            if (c >= 'A' && c <= 'F') {
                len++;
                b *= 0x10;
                b += c - 'A' + 10;
            }
            if (c >= 'a' && c <= 'f') {
                len++;
                b *= 0x10;
                b += c - 'a' + 10;
            }
        }
        if (len > 0) {
            out.put(b);
        }
        return out.array();
    }

    public static String byteArrayToString(byte[] bytes) {
        try {
            // Returns null after printing the stack trace if the runtime lacks this charset.
            return new String(bytes, "Windows-1256");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Consumes the buffer from its position to its limit. Each row holds a hex offset, up to 16
     * hex bytes and their text; a short last row is padded so the text sits past the hex column.
     */
    public static String byteBufferToHex(ByteBuffer buffer) {
        StringBuilder s = new StringBuilder();
        int i = 0;
        while (buffer.hasRemaining()) {
            if (i % 16 == 0) {
                s.append(String.format("%04X: ", i));
            }
            byte b = buffer.get();
            s.append(String.format("%02X ", b & 0xFF));
            i++;
            if (i % 16 == 0) {
                s.append("  ");
                toText(buffer, s, 16);
                s.append("\n");
            }
        }
        int remainder = i % 16;
        if (remainder > 0) {
            for (int j = 0; j < 17 - remainder; j++) {
                s.append("   ");
            }
            toText(buffer, s, remainder);
        }
        return s.toString();
    }

    /**
     * Rereads the last len bytes by absolute index; signed bytes 0x80 and up are negative and
     * print as '.'.
     */
    private static void toText(ByteBuffer buf, StringBuilder s, int len) {
        int position = buf.position() - len;
        for (int i = 0; i < len; i++) {
            byte b = buf.get(position++);
            if (b > 31 && b < 128) {
                s.append((char) b);
            } else {
                s.append('.');
            }
        }
    }

    /**
     * Reads strict digit pairs, so "1f" gives {0x1F}; an odd length throws on the last character.
     */
    public static byte[] hexStringToByteArray2(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }

    public static byte[] asciiToBytes(String s,Charset charset) throws CharacterCodingException {
        Charset charset1 = charset;
        CharsetEncoder ce = charset1.newEncoder().onMalformedInput(CodingErrorAction.REPORT);

        CharBuffer cb = CharBuffer.wrap(s);
        ByteBuffer bb = ce.encode(cb);

        // Only the remaining encoded bytes are copied, not the whole backing array.
        byte[] bytes = new byte[bb.remaining()];
        bb.get(bytes);
        return bytes;
    }

    /**
     * The string is parsed as one BigInteger, and its zero sign byte is stripped, so "FF" gives
     * {0xFF}. Leading zero bytes are lost too, so "0001" gives {0x01}.
     */
    public static byte[] hexStringToByteArray(String hex) {
        int l = hex.length();

        if (l % 2 != 0)
            throw new IllegalArgumentException("Invalid hexadecimal string length.");

        byte[] bytes = new BigInteger(hex, 16).toByteArray();
        if (bytes[0] == 0) {
            bytes = Arrays.copyOfRange(bytes, 1, bytes.length);
        }
        return bytes;
    }
}
