/*
 * Shared protocol and timing constants: the two-byte sync word, the general OBD ECU ids, delays,
 * foreground notification ids, a disconnect intent action and the log-reading states.
 */
package com.galtatec.hardware.rayan;

public class Constant {
    public static final byte K = 'K';
    public static final byte R = 'R';
    public static final byte SyncLen = 2;
    /**
     * K becomes the high byte and R the low byte, so 0x4B << 8 | 0x52 gives 0x4B52; SyncLen
     * matches these two bytes.
     */
    public static final int SYNC = (((int) K) << 8) | R;
    public static final int MINIMUM_LEGAL_HARDWARE_VERSION = 240000;
    public static final int RDIP = 0;
    public static final int SERVER = 1;

    public static final int GENERAL_OBD_ECU_ID = 543;
    public static final int HD_GENERAL_OBD_ECU_ID = 0x651;

    public static final int DELAY_AFTER_ESCAPE = 15;
    public static final int DELAY_AFTER_UPDATE_DONE = 2500;
    public static final int DELAY_AFTER_RESET_DONE = 2000;
    public static final int DELAY_INIT_ESCAPE = 3;

    static final int NOTIFY_MANAGER_START_FOREGROUND_SERVICE = 1001;
    static final int NOTIFY_MANAGER_START_FOREGROUND_SERVICE_SCHEDULE = 1002;
    public static final String INTENT_ACTION_DISCONNECT = "RDIP.Disconnect";

    public static final byte STATE_READ_LOG_COUNTS = 0;
    public static final byte STATE_READ_ALL_LOGS = 1;
}
