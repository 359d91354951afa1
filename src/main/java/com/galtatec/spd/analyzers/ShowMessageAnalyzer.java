/*
 * Parses a show-message reply and turns its text into display strings. setData and setRemoteData
 * read the same layout into static fields: button type, caption type, progress value, redraw flag,
 * message format, a 2-byte message length and that many message bytes. They also store the
 * database access and language that getMessageString uses later. Because all of this is static,
 * getMessageString works on the last parsed message and the last supplied DatabaseAccess, so one
 * of the two parse methods must run first.
 */
package com.galtatec.spd.analyzers;

import com.galtatec.spd.datamodels.GeneralObdButtonModel;
import com.galtatec.spd.diag.DatabaseAccess;
import com.galtatec.spd.diag.ECUModel;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedList;

public class ShowMessageAnalyzer {

    private static LinkedList<Byte> stream = new LinkedList<>();

    private static ECUModel ecuModel;
    private static DatabaseAccess databaseAccess;
    private static int Language;

    private static byte ButtonType;
    private static byte CaptionType;
    private static byte ProgressValue;
    private static boolean ReDraw;
    private static byte MessageFormat;
    private static int MessageLen;
    private static byte[] Message;

    private static ArrayList<GeneralObdButtonModel> generalObds = new ArrayList<>();
    private static int[] generalObdResponseCommands = {0x80, 0x81, 0x82, 0x83};

    public ShowMessageAnalyzer() {
    }

    /**
     * The buffer must hold the 7 header bytes plus the message length; a length of 10 copies the
     * next 10 bytes into Message. A length with its top bit set reads as a negative short, and the
     * allocation then throws NegativeArraySizeException.
     */
    public static void setData(ByteBuffer byteBuffer, ECUModel ecuModel, DatabaseAccess databaseAccess, int Language) {
        ShowMessageAnalyzer.ecuModel = ecuModel;
        ShowMessageAnalyzer.databaseAccess = databaseAccess;
        ShowMessageAnalyzer.Language = Language;
        setButtonType(byteBuffer.get());
        setCaptionType(byteBuffer.get());
        setProgressValue(byteBuffer.get());
        setReDraw(byteBuffer.get());
        setMessageFormat(byteBuffer.get());
        setMessageLen(byteBuffer.getShort());
        byte[] messageData = new byte[getMessageLen()];
        byteBuffer.get(messageData);
        setMessage(messageData);
    }

    public static void setRemoteData(ByteBuffer byteBuffer, ECUModel ecuModel, DatabaseAccess databaseAccess, int Language) {
        ShowMessageAnalyzer.ecuModel = ecuModel;
        ShowMessageAnalyzer.databaseAccess = databaseAccess;
        ShowMessageAnalyzer.Language = Language;
        setButtonType(byteBuffer.get());
        setCaptionType(byteBuffer.get());
        setProgressValue(byteBuffer.get());
        setReDraw(byteBuffer.get());
        setMessageFormat(byteBuffer.get());
        setMessageLen(byteBuffer.getShort());
        byte[] messageData = new byte[getMessageLen()];
        byteBuffer.get(messageData);
        setMessage(messageData);
    }

    public static ArrayList<GeneralObdButtonModel> getGeneralObdIds() {
        return generalObds;
    }

    public static byte getButtonType() {
        return ButtonType;
    }

    private static void setButtonType(byte buttonType) {
        ButtonType = buttonType;
    }

    public static byte getCaptionType() {
        return CaptionType;
    }

    private static void setCaptionType(byte captionType) {
        CaptionType = captionType;
    }

    public static byte getProgressValue() {
        return ProgressValue;
    }

    private static void setProgressValue(byte progressValue) {
        ProgressValue = progressValue;
    }

    public static boolean getReDraw() {
        return ReDraw;
    }

    private static void setReDraw(byte reDraw) {
        // Only 1 to 127 count as a redraw; 0 and 0x80 to 0xFF give false.
        ReDraw = reDraw > 0;
    }

    public static byte getMessageFormat() {
        return MessageFormat;
    }

    private static void setMessageFormat(byte messageFormat) {
        MessageFormat = messageFormat;
    }

    public static int getMessageLen() {
        return MessageLen;
    }

    private static void setMessageLen(int messageLen) {
        MessageLen = messageLen;
    }

    public static byte[] getMessage() {
        return Message;
    }

    private static void setMessage(byte[] message) {
        Message = message;
    }

    /**
     * Decodes the message as windows-1256, turns each "%$" into "@" and splits on "@". For each
     * non-empty piece, it parses the last two characters as a hex system-string ID looked up in
     * the stored Language. For example, "%$1A%$0B" yields pieces "", "1A" and "0B", giving IDs 26
     * and 11, and any characters before the last two of a piece are dropped. An empty lookup adds
     * "Not Found". If any step throws, the decoded text comes back without substitution, or "" if
     * decoding itself failed.
     */
    public static String getMessageString() {
        String messageString = "";
        try {
            messageString = new String(getMessage(), "windows-1256");
            StringBuilder result = new StringBuilder();

            // A literal "@" in the message also splits it, since it cannot be told apart from a
            // converted marker.
            String[] messageParts = messageString.replace("%$", "@").split("@");
            for (int i = 0; i < messageParts.length; i++) {
                if (messageParts[i].length() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    // A one-character piece starts j at -1, which throws and falls through to the
                    // catch.
                    for (int j = messageParts[i].length() - 2; j < messageParts[i].length(); j++) {
                        stringBuilder.append(messageParts[i].charAt(j));
                    }
                    int strRefId = Integer.parseInt(String.valueOf(stringBuilder), 16);
                    String t = databaseAccess.getSystemString(strRefId, Language);
                    // Looked-up strings are joined with no separator between them.
                    if (t.equals("")) result.append("Not Found");
                    else result.append(t);
                }
            }
            messageString = String.valueOf(result);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return messageString;
    }

    //#region (enums)

    public static class Type {
        public static final byte INFO = 0;  //!< Information message type
        public static final byte WARN = 1;  //!< Warning message type
        public static final byte ERR = 2;   //!< Error message type
    }

    public static class Button {
        public static final byte None = 0;                  //!< No button
        public static final byte Yes_No = 1;                //!< Yes & No
        public static final byte Yes_No_Cancel = 2;         //!< Yes & No & Cancel
        public static final byte Abort = 3;                 //!< Abort
        public static final byte Yes = 4;                   //!< Yes
        public static final byte Progressbar = 5;           //!< Progress Bar
        public static final byte NoneWithoutWait = 6;       //!< None (Without waiting for ECU response)
        public static final byte Yes_Map = 7;               //!< Yes + Show map
        public static final byte Yes_No_Map = 8;            //!< Yes & No + Show map
        public static final byte Custom = 10;               //!< Custom (ECU Specific Interface)
        public static final byte AndroidCustom = 11;        //!< Android custom message
        public static final byte File = 12;                 //!< File
    }

    public static class Format {
        public static final byte SVSIVType_U8 = 0;      //!< Unsigned 8 bit
        public static final byte SVSIVType_U16 = 1;     //!< Unsigned 16 bit
        public static final byte SVSIVType_U32 = 2;     //!< Unsigned 32 bit
        public static final byte SVSIVType_Float = 3;   //!< Floating point number
        public static final byte SVSIVType_String = 4;  //!< String
        public static final byte SVSIVType_StrId = 5;   //!< String ID
    }

    public static class Response {
        /**
         * 0xFF does not fit in a signed byte, which is why NONE and INVALID are int while the
         * other responses are byte.
         */
        public static final int NONE = 0xFF;    //!< No response

        public static final int INVALID = 0xFF;         //!< Invalid response
        public static final byte NO = 0x00;             //!< (0) No
        public static final byte YES = 0x01;            //!< (1) Yes
        public static final byte CANCEL = 0x02;         //!< (2) Cancel
        public static final byte ABORT = 0x03;          //!< (3) Abort
        public static final byte MessageResponse_MAP = 0x04;            //!< (4) MAP Page request
    }

    //#endregion
}
