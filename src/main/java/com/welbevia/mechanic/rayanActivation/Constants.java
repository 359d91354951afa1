/*
 * Holds shared settings: the MQTT and FTP server addresses and FTP port, timing values, list-state
 * codes and category names, plus two lookups that turn numeric string codes into Persian display
 * titles.
 */
package com.welbevia.mechanic.rayanActivation;

public class Constants {
    public static final String MQTT_SERVER_IP = com.welbevia.mechanic.UrlList.server("tcp://203.0.113.45:24676");

    public static final int DELEY_AFTER_RESET_DONE = 2000;
    public static final int DELEY_AFTER_UPDATE_DONE = 2500;
    public static final int REQUEST_REMOTE_DIAG_TIME_OUT = 90000;
    public static final int KEEP_ALIVE_TIME_OUT = 600;

    /**
     * Five distinct state codes, 0 to 4: loading, error, no data, data and no internet.
     */
    public static final int LOADING = 0;
    public static final int ERROR = 1;
    public static final int NO_DATA = 2;
    public static final int DATA = 3;
    public static final int NO_INTERNET = 4;

    public static final String ICAP_CATEGORY = "icap";
    public static final String SAIPA_CATEGORY = "saipa";

    // ftp server keys
    public static final String FTP_SERVER_IP = com.welbevia.mechanic.UrlList.server("203.0.113.45");
    public static final int FTP_SERVER_PORT = 15478;
    public static final String FTP_USERNAME = "FTP_USERNAME_PLACEHOLDER";
    public static final String FTP_PASSWORD = "FTP_PASSWORD_PLACEHOLDER";


    /**
     * Maps license codes "0" to "8" to titles, and any other key to "--"; a null key throws
     * NullPointerException, because a switch on a String calls hashCode on it.
     */
    public static String getLicenseTypeTitle(String key) {
        switch (key) {
            case "0":
                return "نامشخص";
            case "1":
                return "سایپا یدک";
            case "2":
                return "سایپا یدک امانی";
            case "3":
                return "خط تولید سایپا";
            case "4":
                return "تحقیقات سایپا";
            case "5":
                return "دانلود سایپا";
            case "6":
                return "دانلود رایان";
            case "7":
                return "دیاگ رایان";
            case "8":
                return "دیاگ سایپا";
            default:
                return "--";
        }
    }

    /**
     * The codes are not a sequence: only "0", "1", "255" and "170" have titles, so "2", for
     * example, returns "--".
     */
    public static String getTouchTypeTitle(String key) {
        switch (key) {
            case "0":
                return "خازنی";
            case "1":
                return "خازنی نسخه 2";
            case "255":
                return "مقاومتی";
            case "170":
                return "ندارد";
            default:
                return "--";
        }
    }


}
