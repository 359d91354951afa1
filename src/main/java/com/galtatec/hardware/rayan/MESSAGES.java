/*
 * Decodes a device message frame and turns its text into displayable strings. setData reads, in a
 * fixed order, the command, button type, caption type, progress, redraw flag, format and a 16-bit
 * length, and then the message bytes. For Custom buttons it goes on to read titled general OBD
 * buttons. getMessageString decodes the bytes as windows-1256 and, where %$# markers appear,
 * replaces each id with a name looked up in EcuDb for the stored language. The nested classes hold
 * the byte codes for types, buttons, formats, responses and remote commands.
 */
package com.galtatec.hardware.rayan;

import android.util.Log;

import com.galtatec.hardware.EcuDb;
import com.galtatec.hardware.model.GeneralObdButtonModel;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class MESSAGES {
    /**
     * Language used for the EcuDb lookup; every setData call overwrites it.
     */
    private int language = 1;
    private byte ricmd;
    private byte buttonType;
    private byte captionType;
    private byte progressValue;
    private boolean reDraw;
    private byte messageFormat;
    private short messageLen;
    private byte[] message;
    private byte remoteMessageCommand;
    /**
     * Response command for each custom button by position; the array's length limits parsing to
     * four buttons.
     */
    private final int[] generalObdResponseCommands = { 0x80, 0x81, 0x82, 0x83 };
    private ArrayList<GeneralObdButtonModel> generalObds = new ArrayList<>();
    //use to get General OBD IDs
    public void setData(ByteBuffer bb, int language) {
        this.language = language;
        setRicmd(bb.get());
        setButtonType(bb.get());
        setCaptionType(bb.get());
        setProgressValue(bb.get());
        setReDraw(bb.get());
        setMessageFormat(bb.get());
        setMessageLen(bb.getShort());
        // The length is masked to be unsigned, so 0xFFFF yields 65535 bytes rather than a negative
        // array size.
        byte[] message = new byte[getMessageLen() & 0xFFFF];
        bb.get(message);
        setMessage(message);
        if (getButtonType() == Button.Custom) {
            // Cleared so that a reused instance does not keep the buttons of a previous frame.
            generalObds.clear();
            // count is a signed byte, so values above 127 are negative and no buttons are parsed;
            // buttons beyond the fourth are left unread in the buffer.
            byte count = bb.get();
            for (int i = 0; i < count && i < generalObdResponseCommands.length; i++) {
                // Each title is preceded by one length byte, read as unsigned.
                int titleLength = bb.get() & 0xFF;
                byte[] buffer = new byte[titleLength];
                bb.get(buffer);
                try {
                    String title = new String(buffer, "windows-1256");
                    // Button i gets response command 0x80 + i and number i + 1, so the third title
                    // gets 0x82 and 3.
                    generalObds.add(new GeneralObdButtonModel(title, generalObdResponseCommands[i], i + 1));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public ArrayList<GeneralObdButtonModel> getGeneralObdIds() {
        return generalObds;
    }

    private void setRicmd(byte param) {
        ricmd = param;
    }

    public void setButtonType(byte param) {
        buttonType = param;
    }

    public void setCaptionType(byte param) {
        captionType = param;
    }

    public void setProgressValue(byte param) {
        progressValue = param;
    }

    public void setReDraw(byte param) {
        reDraw = param > 0 ? true : false;
    }

    public void setMessageFormat(byte param) {
        messageFormat = param;
    }

    public void setMessageLen(short param) {
        messageLen = param;
    }

    public void setMessage(byte[] param) {
        message = param;
    }

    public byte getButtonType() {
        return buttonType;
    }

    public byte getCaptionType() {
        return captionType;
    }

    public byte getProgressValue() {
        return progressValue;
    }

    public boolean getReDraw() {
        return reDraw;
    }

    public byte getMessageFormat() {
        return messageFormat;
    }

    /**
     * Returns the sign-extended short, so lengths above 32767 come back negative, while setData
     * allocates with the masked value.
     */
    public int getMessageLen() {
        return messageLen;
    }

    public byte[] getMessage() {
        return message;
    }
    public byte getRemoteMessageCommand() {
        return remoteMessageCommand;
    }

    public void setRemoteMessageCommand(byte remoteMessageCommand) {
        this.remoteMessageCommand = remoteMessageCommand;
    }
    public String getMessageString() {
        try {
            String msg = new String(getMessage(), "windows-1256");
            StringBuilder title = new StringBuilder();
            if (msg.contains("%$#")) {
                // Markers become @ and the text is split on @, so any @ already in the message
                // also splits it; a leading marker produces an empty first part, which the length
                // check skips.
                String str = msg.replace("%$#", "@");
                String[] spl = str.split("@");
                for (int j = 0; j < spl.length; j++) {
                    if (spl[j].length() > 0) {
                        // each part: 4 hex digits of the message id followed by its value
                        String id = spl[j].substring(0, 4);
                        String value = spl[j].substring(4);
                        EcuDb.getInstance().getEcuDb().getDatabase().getPath();
                        // The id is parsed as hex, so "01A2" becomes 418, and its text is looked
                        // up for the stored language.
                        String name_status = EcuDb.getInstance().getEcuDb().getEcuMessageString(Integer.parseInt(id, 16), this.language);
                        Log.d("RGH", "@jdoe->getMessageStringgggggggggggg title : " + name_status);
                        // A missed lookup appends "Not Found" with no value and no line break, so
                        // consecutive misses run together.
                        if (name_status.equals("")) {
                            title.append("Not Found");
                        } else {
                            title.append(name_status + value + "\r\n");
                        }
                    }
                }
                return title.toString();
            } else {
                return msg;
            }
        } catch (Exception ex) {
            // Any failure, such as a part shorter than four characters or an id that is not hex,
            // makes the whole result null.
            ex.printStackTrace();
            return null;
        }
    }
    public String getRemoteMessageString() {
        try {
            return new String(getMessage(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always available on Java, so this only satisfies the checked exception.
            throw new RuntimeException(e);
        }
    }

    public static class Type {
        public static final byte INFO = 0;
        public static final byte WARN = 1;
        public static final byte ERR = 2;
    }

    public static class Button {
        public static final byte None = 0;
        public static final byte Yes_No = 1;
        public static final byte Yes_No_Cancel = 2;
        public static final byte Abort = 3;
        public static final byte Yes = 4;
        public static final byte Progressbar = 5;
        public static final byte NoneWithoutWait = 6;
        public static final byte Yes_Map = 7;
        public static final byte Yes_No_Map = 8;
        public static final byte Custom = 10;
        public static final byte AndroidCustom = 11;
        public static final byte File = 12;
    }

    public static class Format {
        public static final byte SVSIVType_U8 = 0;
        public static final byte SVSIVType_U16 = 1;
        public static final byte SVSIVType_U32 = 2;
        public static final byte SVSIVType_Float = 3;
        public static final byte SVSIVType_String = 4;
        public static final byte SVSIVType_StrId = 5;
    }

    public static class Response {
        public static final byte NO = 0;
        public static final byte YES = 1;
        public static final byte CANCEL = 2;
        public static final byte ABORT = 3;
        public static final byte MessageResponse_MAP = 4;
        /**
         * INVALID and NONE share the value 255 and are ints, outside the signed byte range of the
         * other responses.
         */
        public static final int INVALID = 255;
        public static final int NONE = 255;
    }

    public static class RemoteMessageCommand {
        public static final byte CONNECT_TO_ECU = 0;
        public static final byte STOP_REMOTE_DIAG = 1;
        public static final byte STOP_FREQUENT_COMMAND = 2;
    }
}
