/*
 * Rebuilds frames from a byte stream that may arrive split across calls, and keeps all progress in
 * the static fields of Contents. RayanData takes one byte at a time. It checks the start marker
 * after two bytes and reads the little-endian length after four, and a frame is complete at that
 * length plus six bytes. ByteToInteger joins byte pairs and byteArrayToHex formats buffers for the
 * log. Because the state is static, every caller feeds one shared stream.
 */
package com.welbevia.mechanic.rayanActivation.Analyze;

import android.util.Log;

public class Resolution {

    private static String TAG = "Resolution -> ";
    /**
     * A reset is held pending and applied when the next byte arrives; starting true puts the very
     * first byte at index 0.
     */
    private static boolean resetEnable = true;
    private static boolean resetRx = true;
    private static boolean resetRx1 = true;
    /**
     * Last complete frame. It is static, so it stays null until a frame completes and is returned
     * again by calls that complete none.
     */
    static byte[] out;

    // Feeds bytes into the packet buffer; returns the last complete packet seen
    public static byte[] RayanData(byte[] data) {
        try {

            for (int i = 0; i < data.length; i++) {

                // Forces a restart before the write below could go past the 2048-byte buffer.
                if (Contents.RAYAN_Buffer_Packet.ReceivedByteCounter >= Contents.RAYAN_Buffer_Packet.Buffer.length) {
                    resetEnable = true;
                }

                // Resets apply here, one byte late, so a rejected byte is simply overwritten by
                // the next one.
                if (resetEnable) {
                    Contents.RAYAN_Buffer_Packet.ReceivedByteCounter = 0;
                    resetEnable = false;
                }

                Contents.RAYAN_Buffer_Packet.Buffer[Contents.RAYAN_Buffer_Packet.ReceivedByteCounter] = data[i];
                Contents.RAYAN_Buffer_Packet.ReceivedByteCounter++;
                switch (Contents.RAYAN_Buffer_Packet.ReceivedByteCounter) {
                    case 0:
                        break;
                    case 1:
                        if (Contents.RAYAN_Buffer_Packet.Buffer[0] != 0x52) {
                            resetEnable = true;
                        }
                        break;
                    case 2:
                        Contents.RAYAN_Buffer_Packet.StartOfPaket = ByteToInteger(Contents.RAYAN_Buffer_Packet.Buffer[0] & 0xFF, Contents.RAYAN_Buffer_Packet.Buffer[1] & 0xFF);
                        if (Contents.RAYAN_Buffer_Packet.StartOfPaket != Contents.DataType.RAYAN_SOP) {
                            // A second 0x52 may itself begin a frame, so it becomes byte 0; for
                            // example 0x52 0x52 0x4B still syncs on the last two bytes.
                            if (Contents.RAYAN_Buffer_Packet.Buffer[1] == 0x52) {
                                Contents.RAYAN_Buffer_Packet.ReceivedByteCounter = 1;
                                Contents.RAYAN_Buffer_Packet.Buffer[0] = Contents.RAYAN_Buffer_Packet.Buffer[1];
                            } else {
                                resetEnable = true;
                            }
                        }
                        break;
                    case 3:
                        break;
                    case 4:
                        // Length is little-endian in bytes 2 and 3; for example 0x0A, 0x00 gives
                        // 10, so the frame completes at 16 bytes.
                        Contents.RAYAN_Buffer_Packet.PacketLength = ByteToInteger(Contents.RAYAN_Buffer_Packet.Buffer[2] & 0xFF, Contents.RAYAN_Buffer_Packet.Buffer[3] & 0xFF);
                        // The frame needs six bytes beyond the length, so any length above 2042 is
                        // rejected and the header search starts again.
                        if (Contents.RAYAN_Buffer_Packet.PacketLength > Contents.RAYAN_Buffer_Packet.Buffer.length - 6) {
                            resetEnable = true;
                        } break;
                    default:
                        if (Contents.RAYAN_Buffer_Packet.ReceivedByteCounter >= Contents.RAYAN_Buffer_Packet.PacketLength + 6) {
                            // Clones the whole 2048-byte buffer, so any bytes after PacketLength +
                            // 6 are leftovers and readers must go by the length field.
                            out = Contents.RAYAN_Buffer_Packet.Buffer.clone();
                            Log.i("DATAAAAAAAAAAA", byteArrayToHex( Contents.RAYAN_Buffer_Packet.Buffer));
                            resetEnable = true;
                        }
                        break;
                }
            }
        } catch (Exception e) {
            // Any exception, including one from a null data argument, is only printed, and the
            // earlier frame is still returned.
            System.out.println(TAG + " RayanData " + e.toString());
        }

        return out;
    }

    /**
     * For example, (0x52, 0x4B) gives 0x4B52 = 19282.
     */
    public static int ByteToInteger(int low, int high) {
        // Masks each input to one byte and the result to 16 bits, giving 0 to 65535.
        int result = (low & 255 | (high & 255) << 8) & '\uffff';
        return result;
    }

    public static String byteArrayToHex(byte[] a) {
        // Each byte becomes two uppercase hex digits plus a space, so {0x52, (byte)0xFF} gives "52
        // FF " with a trailing space.
        StringBuilder sb = new StringBuilder(a.length * 2);
        for(byte b: a)
            sb.append(String.format("%02X", b)+" ");
        return sb.toString();
    }

}
