/*
 * Byte widths of protocol fields, used to step through and rebuild records; for example, the log
 * record header is RK_SIZE + LENGTH_SIZE + RICMD_SIZE = 5 bytes, and a whole record is its length
 * field plus RK, length and CRC, 6 more bytes.
 */
package com.galtatec.hardware.rayan;

public class Sizes {

    /**
     * Declared int because 128 exceeds the byte range of -128 to 127; the byte constants widen to
     * int in arithmetic.
     */
    public final static int CHIP_SERIAL_SIZE = 128;
    public final static byte SERIAL_SIZE = 12;
    public final static byte RK_SIZE = 2;
    public final static byte LENGTH_SIZE = 2;
    public final static byte ECU_ID_SIZE = 2;
    public final static byte COMMAND_ID_SIZE = 2;
    public final static byte CRC_SIZE = 2;
    public final static byte RICMD_SIZE = 1;
    /**
     * Together with the RK, length, command and COMMAND_ID sizes, this makes the 13-byte header
     * that log parsing rewinds over before copying a variable or fault record.
     */
    public final static byte TIME_TD_STRUCT_SIZE = 6;
    public final static byte CMD_ID_SIZE = 2;
    public final static byte CMD_TYPE_SIZE = 1;
    public final static byte TIME_STAMP_SIZE = 4;
    public final static byte RW_MODE_SIZE = 1;
    public final static byte COUNT_SIZE = 2;
    public final static byte GPS_DATA_STRUCT_SIZE = 24;
    public final static byte LATITUDE_SIZE = 4;
    public final static byte LONGITUDE_SIZE = 4;
    public final static byte ALTITUDE_SIZE = 4;
    public final static byte SPEED100_SIZE = 2;
    public final static byte COURSE_SIZE = 2;
    public final static byte SATIN_USED_SIZE = 1;
    public final static byte RESOLUTION_SIZE = 1;
    public final static byte ACCURACY_SIZE = 2;
    public final static byte DURATION_SIZE = 4;
    public final static byte USER_ID_SIZE = 3;
    public final static byte VEHICLE_ID_SIZE = 3;
    public final static byte REQUEST_SIZE = 1;
    public final static byte RESPONSE_SHOW_MESSAGE_SIZE = 1;
    public final static byte QUIET_MODE_SIZE = 1;
    public static final byte RESERVE_SIZE = 1;
    public static final byte VALIDATION_BYTE_SIZE = 1;
    public static final byte REQUEST_TYPE_SIZE = 1;
    public static final byte HW_TYPE_SIZE = 1;
    public static final byte STATUS_SIZE = 1;
    public static final byte DEVICE_SERIAL_SIZE = 12;
    public static final int HEADER_TYPE_SIZE = 1;
    public static final int MQTT_PASSWORD_SIZE = 11;
}
