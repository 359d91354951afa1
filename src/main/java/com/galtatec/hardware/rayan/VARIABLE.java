/*
 * Parses a variable response into a header and a list of parameter items, filtering items by the
 * ECU database and, in dashboard mode, by a per-command parameter map. setData reads the header
 * fields in a fixed order from the caller's buffer, then builds a Parameters object from the
 * remaining bytes and copies out the items it kept. The command ID, command map and dashboard flag
 * are static, so they must be set before Parameters runs, and every instance shares them, with the
 * last parsed packet winning. Each kept item holds its value already converted to text according
 * to its type byte.
 */
package com.galtatec.hardware.rayan;

import android.util.Log;

import com.galtatec.hardware.EcuDb;
import com.galtatec.hardware.rayan.Util.Time_TD_Struct;
import com.galtatec.hardware.rayan.Util.Util;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class VARIABLE {


    private byte ricmd;
    private short ecuId;
    /**
     * Static, so each setData overwrites it for all instances; Parameters reads it to look up and
     * filter items.
     */
    private static int CommandID;
    private  int TotalQuantity;
    private  int Index;
    private  int ItemsQuantity;
    private List<Items> Items;
    private Time_TD_Struct packetTime;
    private int timeStamp;
    private byte[] rawData;
    private LinkedList<Byte> stream = new LinkedList<>();
    private boolean repeater = false;
    /**
     * Maps a command ID to the parameter IDs kept in dashboard mode; when it is null, dashboard
     * mode keeps nothing.
     */
    private static Map<Integer, List<Integer>> commandMap;
    private static boolean isDashboardMode;


    /**
     * Header layout: command byte, ECU ID, command ID, total quantity and index (2 bytes each),
     * item count (1 byte), then the item bytes, with byte order taken from the caller's buffer.
     * The statics and the item count are set before setVariables because Parameters reads them.
     */
    public void setData(ByteBuffer byteBuffer, Map<Integer, List<Integer>> commandMap,boolean isDashboardMode) {
        setCommandMap(commandMap);
        setIsDashboardMode(isDashboardMode);
        setRicmd(byteBuffer.get());
        setEcuId(byteBuffer.getShort());
        // Each short is sign-extended into an int, so 0xFFFF is stored as -1.
        setCommandID(byteBuffer.getShort());
        setTotalQuantity(byteBuffer.getShort());
        setIndex(byteBuffer.getShort());
        setItemsQuantity(byteBuffer.get());
        byte[] rawByteArray = new byte[byteBuffer.remaining()];
        byteBuffer.get(rawByteArray);
        setVariables(rawByteArray);
        // Set to true only after the whole packet has been parsed.
        setRepeater(true);
    }

    public static Map<Integer, List<Integer>> getCommandMap() {
        return commandMap;
    }

    public static void setCommandMap(Map<Integer, List<Integer>> commandMap) {
        VARIABLE.commandMap = commandMap;
    }

    public static boolean isIsDashboardMode() {
        return isDashboardMode;
    }

    public static void setIsDashboardMode(boolean isDashboardMode) {
        VARIABLE.isDashboardMode = isDashboardMode;
    }

    private void setEcuId(short ecuId) {
        this.ecuId = ecuId;
    }

    public short getEcuId() {
        return ecuId;
    }

    private void setRicmd(byte ricmd) {
        this.ricmd = ricmd;
    }

    public void setTimeStamp(int stamp) {
        this.timeStamp = stamp;
    }

    public int getTimeStamp() {
        return timeStamp;
    }

    public byte[] getRawData() {
        return rawData;
    }

    public void setRepeater(boolean r) {
        repeater = r;
    }

    private void setPacketTime(byte[] time) {
        packetTime = new Time_TD_Struct(time);
    }

    public boolean getRepeater() {
        return repeater;
    }

    private void setVariables(byte[] variables) {
        // Copies the kept items into a new list owned by this object.
        Items = new ArrayList<>(new Parameters(getItemsQuantity(), variables).getItems());
    }

    public static int getCommandID() {
        return CommandID;
    }

    private void setCommandID(int commandId) {
        CommandID = commandId;
    }

    public int getTotalQuantity() {
        return TotalQuantity;
    }

    private void setTotalQuantity(int totalQuantity) {
        TotalQuantity = totalQuantity;
    }

    public int getIndex() {
        return Index;
    }

    private void setIndex(int index) {
        Index = index;
    }

    public int getItemsQuantity() {
        return ItemsQuantity;
    }

    private void setItemsQuantity(int itemsQuantity) {
        ItemsQuantity = itemsQuantity;
    }

    public List<Items> getItems() {
        return Items;
    }

    public Time_TD_Struct getPacketTime() {
        return packetTime;
    }


    /**
     * Holds one kept parameter, with its value already rendered as text by
     * Parameters.getParamData.
     */
    public static class Items {
        private int ParamID;
        private byte VarState;
        private byte SvsIVType;
        private byte Len;
        private String ParamData;

        public Items(int paramID, byte varState, byte svsIVType, byte len, String paramData) {
            ParamID = paramID;
            VarState = varState;
            SvsIVType = svsIVType;
            Len = len;
            ParamData = paramData;
        }

        public int getParamID() {
            return ParamID;
        }

        public byte getVarState() {
            return VarState;
        }

        public byte getSvsIVType() {
            return SvsIVType;
        }

        public byte getLen() {
            return Len;
        }

        public String getParamData() {
            return ParamData;
        }
    }


    public static class Parameters {
        private int ParamID;
        private byte VarState;
        private byte SvsIVType;
        private byte Len;
        private byte[] ParamData;
        private LinkedList<Byte> parameterStream = new LinkedList<>();
        private List<Items> items = new ArrayList<>();
        private List<Items> temp_items = new ArrayList<>();

        private static List<Integer> varLocalIndexes = new ArrayList<>();

        /**
         * Reads itemsNumber entries, each a 2-byte parameter ID, a state byte, a type byte, a
         * length byte and that many data bytes. Every entry is consumed whether or not it is kept,
         * so later entries stay aligned.
         */
        public Parameters(int itemsNumber, byte[] parameters) {

{

    Util.setStream(parameterStream, parameters);
    items.clear();
    // varLocalIndexes is static, so each new Parameters clears the IDs kept by the previous one.
    varLocalIndexes.clear();

    for (int i = 0; i < itemsNumber; i++) {
        setParamID(Util.getShort(parameterStream));
        setVarState(Util.getByte(parameterStream));
        setSVSIVType(Util.getByte(parameterStream));
        setLen(Util.getByte(parameterStream));
        // Masking makes the length unsigned, so a length byte of 0xFF reads 255 data bytes.
        setParamData(Util.getBytes(parameterStream, getLen() & 0xFF));

        // An entry is kept only if the ECU database has a local index for this command and
        // parameter; outside dashboard mode, that is the only test.
        boolean isLocalIndexExists = EcuDb.getInstance().getEcuDb().isLocalIndexExists(getCommandID(), getParamID());
        if (isLocalIndexExists) {
            if (!isDashboardMode) {
                varLocalIndexes.add(getParamID());
                items.add(new Items(getParamID(), getVarState(), getSvsIVType(), getLen(), getParamData()));

            } else {
                // in dashboard mode only the parameters listed for this command are kept
                if (commandMap != null && commandMap.containsKey(getCommandID())) {
                    // The int parameter ID is boxed to an Integer, so contains compares it by
                    // value against the mapped list.
                    List<Integer> list = commandMap.get(getCommandID());
                    if (list != null && list.contains(getParamID()))
                    {
                        Log.e("TAG", "Analyze Parameters  local index with commandId : "+getParamID()+" & "+getCommandID());
                        items.add(new Items(getParamID(), getVarState(), getSvsIVType(), getLen(), getParamData()));
                        varLocalIndexes.add(getParamID());
                        if (getCommandID() == 0x264b) {
                            Log.e("TAG", "Parameters : ");
                        }
                    }
                }
            }
        }

    }
    getCommandID();
    Log.e("TAG", "Parameters: aaadddd");

}

}

        /**
         * Returns an unsigned 16-bit little-endian value from the first two bytes; for example,
         * {0x34, 0x12} gives 0x1234 = 4660. At least two bytes are required.
         */
        public static int getInteger(byte... b) {
            int high = (b[1] & 0xFF) << 8;
            return (b[0] & 0xFF) | high;
        }


        private void setSVSIVType(byte svsIVType) {
            SvsIVType = svsIVType;

        }

        public int getParamID() {
            return ParamID;
        }

        private void setParamID(int paramID) {
            ParamID = paramID;
        }

        public byte getVarState() {
            return VarState;
        }

        private void setVarState(byte varState) {
            VarState = varState;

        }

        public byte getSvsIVType() {
            return SvsIVType;
        }

        public byte getLen() {
            return Len;
        }

        private void setLen(byte len) {
            Len = len;
        }

        public List<Items> getItems() {
            return items;
        }

        /**
         * Converts the raw data by type byte: 4 as windows-1256 text, 3 as a little-endian float,
         * 2 as a little-endian int, 1 through Util.getInteger, 0 as an unsigned first byte, and 5
         * as an unsigned little-endian 16-bit value; any other type yields null. Types 2 and 3
         * need at least 4 data bytes, or BufferUnderflowException is thrown.
         */
        public String getParamData() {
            if (getSvsIVType() == 4) {
                try {
                    return new String(ParamData, "windows-1256");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }
            } else if (getSvsIVType() == 3) {
                return String.valueOf(ByteBuffer.wrap(ParamData).order(ByteOrder.LITTLE_ENDIAN).getFloat());
            } else if (getSvsIVType() == 2) {
                return String.valueOf(ByteBuffer.wrap(ParamData).order(ByteOrder.LITTLE_ENDIAN).getInt());
            } else if (getSvsIVType() == 1) {
                return String.valueOf(Util.getInteger(ParamData));
            } else if (getSvsIVType() == 0) {
                // For example, a byte of 0xFF gives "255" rather than -1.
                return String.valueOf(ParamData[0] & 0xFF);
            } else if (getSvsIVType() == 5) {
                return String.valueOf(getInteger(ParamData));
            } else {
                return null;
            }
        }

        private void setParamData(byte[] paramData) {

            ParamData = paramData;

        }

        /**
         * Returns the shared static list of parameter IDs kept by the most recent Parameters
         * construction.
         */
        public static List<Integer> getVarLocalIndexes() {
            return varLocalIndexes;
        }
    }
}
