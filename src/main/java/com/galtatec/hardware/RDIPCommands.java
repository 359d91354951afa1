/*
 * Builds the byte frames for commands and replies sent to the hardware. Each method returns a
 * finished frame from a Packet factory method and sends nothing itself. Most methods pass fixed
 * command bytes and an optional body straight through. A few assemble the body first:
 * little-endian numbers, concatenated file-transfer fields, or a 16-byte AES-ECB block carrying
 * the current GMT time. Instances hold no state; the only shared field is a static SecureRandom
 * used to mask time bytes.
 */
package com.galtatec.hardware;

import android.util.Log;

import com.galtatec.hardware.operations.setlog.ItemDataModel;
import com.galtatec.hardware.rayan.CRC16;
import com.galtatec.hardware.rayan.Packet;
import com.galtatec.hardware.rayan.Util.AES2;
import com.galtatec.hardware.rayan.Util.BitConverter;
import com.galtatec.hardware.rayan.Util.Convert;
import com.galtatec.hardware.rayan.Util.Time_TD_Struct;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RDIPCommands {
    /**
     * Static, so every instance draws from one generator; getHwPasswordCmd is its only user.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    public byte[] resetCmd() {
        // Uses makeRST with a text command instead of a byte body; updateCmd follows the same
        // pattern with a different string.
        return Packet.makeRST((byte) 0xFF, "CMD:Restart");
    }

    public byte[] responseShowMessage(byte status) {
        // The body is the single status byte given by the caller, with no other fields.
        return Packet.make((byte) 0x2A, (byte) 0x2A, new byte[]{status});
    }

    public byte[] responseGeneralObd(byte status) {
        return Packet.make((byte) 0xFE, (byte) 0x2F, new byte[]{status});
    }

    public byte[] responseCreateMenuGeneralObd(int status) {
        // Only the low 16 bits of status survive, written little-endian: 0x1234 becomes bytes 34
        // 12, and 70000 wraps to 0x1170, sent as 70 11.
        ByteBuffer b = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN);
        b.putShort((short) status);
        return Packet.make((byte) 0x30, (byte) 0x30, b.array());
    }

    public byte[] updateCmd() {
        return Packet.makeRST((byte) 0xFF, "CMD:Update");
    }

    public byte[] readInfoCmd() {
        return Packet.makeNoneBody((byte) 0xfe, (byte) 0x1f);
    }

    public byte[] setTimeCmd() {
        byte[] password = {};
        // The buffer is 9 plus the 7 bytes of "settime", 16 in all. That is the 2-byte CRC slot,
        // the 0x25 byte and "settime", leaving six bytes for the time struct.
        ByteBuffer buffer = ByteBuffer.allocate(9 + new String("settime").getBytes().length).order(ByteOrder.LITTLE_ENDIAN);
        // Writing starts at index 2 so the first two bytes stay free for the CRC added after the
        // body is complete.
        buffer.position(2);
        buffer.put((byte) 0x25);
        Log.d("RdipModule", "*MT* setTimeCmd 0: " + Convert.byteArrayToHex(buffer.array()));
        buffer.put(Time_TD_Struct.getCurrentGMTTime());
        Log.d("RdipModule", "*MT* setTimeCmd 1: " + Convert.byteArrayToHex(buffer.array()));
        buffer.put("settime".getBytes());
        Log.d("RdipModule", "*MT* setTimeCmd 2: " + Convert.byteArrayToHex(buffer.array()));
        // Rewinding is required so putShort lands in bytes 0-1 as a little-endian CRC; without it
        // the CRC would be written past the end of the full buffer.
        buffer.position(0);

        // CRC over everything after the two-byte CRC slot at the start
        short crc = (short) CRC16.crc16(Arrays.copyOfRange(buffer.array(), 2, buffer.array().length));
        buffer.putShort(crc);

        // Stays null if encryption throws; each catch only prints the stack trace, so that null is
        // what reaches Packet.make.
        byte[] requestSetTime = null;
        try {
            requestSetTime = AES2.encryptECB(password, buffer.array());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }

        // The encrypted 16-byte block becomes the body of the frame.
        return Packet.make((byte) 0xfe, (byte) 0x08, requestSetTime);
    }

    /**
     * passLen must be at most 20 and no smaller than pass.length, or the 32-byte key buffer
     * overflows.
     */
    public byte[] getHwPasswordCmd(byte[] pass, byte passLen) {
        byte[] zero = new byte[32];

        ByteBuffer key = ByteBuffer.allocate(32).order(ByteOrder.LITTLE_ENDIAN);
        // The key is 12 zero bytes, then pass, then zeros up to 32. For passLen 8 that is 12 + 8 +
        // 12 = 32.
        key.put(zero, 0, 12);
        key.put(pass);
        key.put(zero, 12 + passLen, 32 - (12 + passLen));

        // Payload is 16 bytes: two fixed bytes, the mask, six masked time bytes and the 7 bytes of
        // "gettime".
        ByteBuffer payload = ByteBuffer.allocate(9 + new String("gettime").getBytes().length).order(ByteOrder.LITTLE_ENDIAN);
        payload.put((byte) 0x8E);
        payload.put((byte) 0x17);
        // random mask in 1..254 applied to the time bytes
        byte mask = (byte) (RANDOM.nextInt(254) + 1);
        payload.put(mask);
        byte[] timeStruct = Time_TD_Struct.getCurrentGMTTime();
        // Each of the first six time bytes is XORed with the mask. The mask travels just ahead of
        // them, so XOR with it again restores them: mask 0x5A and time byte 0x0C give 0x56, and
        // 0x56 ^ 0x5A is 0x0C.
        payload.put((byte) (mask ^ timeStruct[0]));
        payload.put((byte) (mask ^ timeStruct[1]));
        payload.put((byte) (mask ^ timeStruct[2]));
        payload.put((byte) (mask ^ timeStruct[3]));
        payload.put((byte) (mask ^ timeStruct[4]));
        payload.put((byte) (mask ^ timeStruct[5]));
        payload.put("gettime".getBytes());

        byte[] requestGetHwPass = null;
        try {
            // Encrypts under the padded key; on any listed exception the error is logged and
            // requestGetHwPass stays null.
            requestGetHwPass = AES2.encryptECB(key.array(), payload.array());
        } catch (UnsupportedEncodingException e) {
            Log.e("", "MQTT UnsupportedEncodingException : " + e.getMessage());
        } catch (NoSuchPaddingException e) {
            Log.e("", "MQTT NoSuchPaddingException : " + e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            Log.e("", "MQTT NoSuchAlgorithmException : " + e.getMessage());
        } catch (InvalidKeyException e) {
            Log.e("", "MQTT InvalidKeyException : " + e.getMessage());
        } catch (BadPaddingException e) {
            Log.e("", "MQTT BadPaddingException : " + e.getMessage());
        } catch (IllegalBlockSizeException e) {
            Log.e("", "MQTT IllegalBlockSizeException : " + e.getMessage());
        }

        return Packet.make((byte) 0xfe, (byte) 0x1d, requestGetHwPass);
    }

    /**
     * Body layout in order: status byte, encoded file id, pointer, requested size, total size,
     * then the raw values. Each offset below is the running sum of the lengths before it, so the
     * fields sit back to back with no gaps. values must not be null.
     */
    public byte[] responseFileReadCmd(byte fStatus, int fID, int fptr, int RequestedSize, int TotalFileSize, byte[] values) {
        byte[] f_Status = {fStatus};
        byte[] f_ID = Convert.toBytes(fID);
        byte[] f_Ptr = BitConverter.getBytes(fptr);
        byte[] f_RequestSize = BitConverter.getBytes(RequestedSize);
        byte[] f_TotalSize = BitConverter.getBytes(TotalFileSize);
        // Sized from the actual encoded lengths, so it changes if Convert or BitConverter output
        // lengths change.
        byte[] out = new byte[f_Status.length + f_ID.length + f_Ptr.length +
                f_RequestSize.length + f_TotalSize.length + values.length];
        System.arraycopy(f_Status, 0, out, 0, f_Status.length);
        System.arraycopy(f_ID, 0, out, f_Status.length, f_ID.length);
        System.arraycopy(f_Ptr, 0, out, f_Status.length + f_ID.length, f_Ptr.length);
        System.arraycopy(f_RequestSize, 0, out, f_Status.length + f_ID.length + f_Ptr.length,
                f_RequestSize.length);
        System.arraycopy(f_TotalSize, 0, out,
                f_Status.length + f_ID.length + f_Ptr.length + f_RequestSize.length, f_TotalSize.length);
        System.arraycopy(values, 0, out,
                f_Status.length + f_ID.length + f_Ptr.length + f_RequestSize.length + f_TotalSize.length, values.length);
        return Packet.make((byte) 0x34, (byte) 0x34, out);
    }

    /**
     * Same leading layout as responseFileReadCmd without the requested-size field and data. Status
     * is always 0 and the pointer always 0.
     */
    public byte[] responseFileOpenCmd(int FileId, int Size) {
        byte[] status = new byte[]{0x00};
        byte[] id = Convert.toBytes(FileId);
        byte[] ptr = BitConverter.getBytes(0);
        byte[] size = BitConverter.getBytes(Size);

        byte[] command = new byte[status.length + id.length + ptr.length + size.length];


        System.arraycopy(status, 0, command, 0, status.length);
        System.arraycopy(id, 0, command, status.length, id.length);
        System.arraycopy(ptr, 0, command, status.length + id.length, ptr.length);
        System.arraycopy(size, 0, command, status.length + id.length + ptr.length, size.length);

        Log.d("RDIP", "responseFileOpenCmd FID : " + Convert.byteArrayToHex(id));
        Log.d("RDIP", "responseFileOpenCmd FPTR : " + Convert.byteArrayToHex(ptr));
        Log.d("RDIP", "responseFileOpenCmd FSIZE : " + Convert.byteArrayToHex(size));

        return Packet.make((byte) 0x32, (byte) 0x32, command);
    }

    public byte[] closeFileCmd() {
        // Sends an empty body; no file id is included.
        return Packet.make((byte) 0x36, (byte) 0x36, new byte[]{});
    }

    /********************************************************************************************************/

    public byte[] getPasswordCmd(byte[] password) {
        // Uses the same two command bytes as getHwPasswordCmd, but the caller's bytes go in
        // unencrypted, as given.
        return Packet.make((byte) 0xFE, (byte) 0x1D, password);
    }

    public byte[] readChipSerialCmd() {
        return Packet.makeNoneBody((byte) 0xFE, (byte) 0x20);
    }

    public byte[] setClientDataCmd(byte[] registrationData) {
        return Packet.make((byte) 0xfe, (byte) 0x1e, registrationData);
    }

    public byte[] testBatteryCmd(byte mode) {
        // Uses the single-array Packet.make form with the command bytes inside the array.
        // testBatteryStartModeCmd passes the same two bytes through the three-argument form
        // instead.
        return Packet.make(new byte[]{(byte) 0xfe, (byte) 0x67, mode});
    }

    public byte[] testBatteryStartModeCmd(byte[] values) {
        return Packet.make((byte) 0xfe, (byte) 0x67, values);
    }

    /**********************************************************************************/

    public byte[] sendRemoteData(byte[] extraData) {
        return Packet.makePacketFromRemoteData(extraData);
    }

    public byte[] requestfile(byte[] url) {
        // The length is cast to a byte, so a URL of 300 bytes is announced as 44, and anything
        // from 128 to 255 bytes becomes negative.
        return Packet.requestfile((byte) 0xFE, (byte) 0xB7, (byte) 0x11, (byte) url.length, url);
    }

    public byte[] readofflineecus() {
        return Packet.make(new byte[]{});
    }

    public byte[] setecuoffline(int ecuId, String vehicle) {
        ByteBuffer hash = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN);
        hash.putShort((short) ecuId);
        Log.d("OfflineEcuTag", "Convert.byteArrayToHex(Arrays.toString(vehicle.getBytes())): " + Convert.byteArrayToHex(vehicle.getBytes(StandardCharsets.UTF_8)));
        // ecuId is cut to 16 bits, and the vehicle name is sent as UTF-8 with its byte count cast
        // to one byte.
        return Packet.offlineecu((byte) 0xFE, (byte) 0xB7, (byte) 0x14, (short) ecuId, (byte) vehicle.getBytes().length, vehicle.getBytes(StandardCharsets.UTF_8));
    }

    public byte[] setnotecuoffline(int ecuId) {
        ByteBuffer hash = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN);
        hash.putShort((short) ecuId);
        // Like setecuoffline but with no vehicle field; ecuId is likewise cut to 16 bits.
        return Packet.notofflineecu((byte) 0xFE, (byte) 0xB7, (byte) 0x15, (short) ecuId);
    }

    /** support **/
    public byte[] cleanRdipMemory() {
        return Packet.make(new byte[]{});
    }

    public byte[] testHW() {
        return Packet.make(new byte[]{});
    }

    public byte[] testMemory() {
        return Packet.make(new byte[]{});
    }

    public byte[] setLog(int mode, int time, ArrayList<ItemDataModel> value) {
        return Packet.makeSetLog(mode, time, value);
    }

    public byte[] openFile(String fileName) {
        // The name goes to Packet as UTF-8 bytes; deleteFile encodes its name the same way.
        return Packet.makeOpenFile(fileName.getBytes(StandardCharsets.UTF_8));
    }

    public byte[] readFile(int fId, int sizeAskedFromRdip, int fOffset, int mode) {
        // The size is cast to short, so values above 32767 turn negative: 40000 becomes -25536.
        return Packet.makeReadFile(fId, (short)sizeAskedFromRdip, fOffset, mode);
    }

    public byte[] checkLog() {
        return Packet.make(new byte[]{});
    }

    public byte[] stopLog() {
        return Packet.make(new byte[]{});
    }

    public byte[] deleteFile(String fileName) {
        return Packet.makeDeleteFile(fileName.getBytes(StandardCharsets.UTF_8));
    }
}
