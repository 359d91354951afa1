/*
 * Parses a variable-report frame into a list of items whose values are decoded to text, and keeps
 * the results in static fields. setData and setRemoteData read the frame header from a ByteBuffer
 * and pass the remaining bytes to Parameters. Parameters walks those bytes item by item and
 * converts each value according to its type byte. Callers read the results back through the static
 * getters. The repeater flag is false while a frame is parsed and true afterwards. All state is
 * static and shared, so each frame's results replace those of the previous frame.
 */
package com.galtatec.spd.analyzers;

import com.galtatec.spd.util.Util;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class VariableAnalyzer {
    /**
     * The private fields hold the item being parsed at the moment and are overwritten on each loop
     * pass, so after construction they describe the last item.
     */
    static public class Parameters{
        public int getParamID() {
            return ParamID;
        }

        private void setParamID(int paramID) {
            ParamID = paramID;
        }

        private int ParamID;

        public byte getVarState() {
            return VarState;
        }

        private void setVarState(byte varState) {
            VarState = varState;
        }

        private byte VarState;

        public byte getSvsIVType() {
            return SvsIVType;
        }

        private void setSVSIVType(byte SVSIVType) {
            this.SvsIVType = SVSIVType;
        }

        private byte SvsIVType;

        public byte getLen() {
            return Len;
        }

        private void setLen(byte len) {
            Len = len;
        }

        private byte Len;

        private List<Items> itemsList;

        public List<Items> getItems() {
            return itemsList;
        }

        private byte[] ParamData;
        /**
         * Decodes the current ParamData using the current type byte. The constructor therefore
         * calls it only after setting both fields for the same item.
         */
        public String getParamData(){
            String value = null;
            // The type byte selects the decoding: 4 text, 3 little-endian float, 2 little-endian
            // int, 1 and 5 two-byte integers, 0 one unsigned byte. Any other type yields null.
            if (getSvsIVType() == 4)
            {
                try {
                    value = new String(ParamData, "windows-1256");
                } catch (UnsupportedEncodingException e) {
                    // On an encoding failure the trace is printed and null is returned.
                    e.printStackTrace();
                }
            }
            else if(getSvsIVType() == 3)
            {
                // Reads the first four bytes as a float; fewer than four bytes makes ByteBuffer
                // throw, and any extra bytes are ignored.
                value = String.valueOf(ByteBuffer.wrap(ParamData).order(ByteOrder.LITTLE_ENDIAN).getFloat());
            }
            else if (getSvsIVType() == 2)
            {
                value = String.valueOf(ByteBuffer.wrap(ParamData).order(ByteOrder.LITTLE_ENDIAN).getInt());
            }

            else if(getSvsIVType() == 1)
            {
                value = String.valueOf(Util.getInteger(ParamData));
            }
            else if(getSvsIVType() == 0)
            {
                // Masking with 0xFF reads the byte as unsigned, so 0xF0 becomes "240" rather than
                // "-16".
                value = String.valueOf(ParamData[0] & 0xFF);
            }
            else if (getSvsIVType() == 5)
            {
                // For example, the data bytes {0x34, 0x12} decode to 4660.
                value = String.valueOf(getInteger(ParamData));
            }


            return value;
        }

        private void setParamData(byte[] paramData) {
            ParamData = paramData;
        }

        /**
         * Util.setStream loads the constructor's data into this list, and the Util reads in the
         * loop take each item's fields from it.
         */
        private LinkedList<Byte> parameterStream = new LinkedList<>();

        /**
         * Treats value[0] as the low byte and value[1] as the high byte, giving 0 to 65535. At
         * least two bytes are needed.
         */
        public static int getInteger(byte...value){
            int integer = 0;
            integer = 0xff & value[1];
            integer <<=8;
            integer |= 0xff & value[0];
            return integer;
        }

        /**
         * Each item is laid out as a two-byte ID, a state byte, a type byte, a length byte and
         * then that many data bytes. Each item becomes one Items object with its value already
         * decoded. An itemCount of zero or less leaves the list empty.
         */
        public Parameters(int itemCount, byte[] data){
            Util.setStream(parameterStream, data);
            itemsList = new ArrayList<>();
            itemsList.clear();
            for (int i=0;i<itemCount;i++){
                setParamID(Util.getShort(parameterStream));
                setVarState(Util.getByte(parameterStream));
                setSVSIVType(Util.getByte(parameterStream));
                setLen(Util.getByte(parameterStream));
                // The length byte is read as unsigned, so lengths up to 255 are kept.
                setParamData(Util.getBytes(parameterStream, getLen() & 0xff));
                itemsList.add(new Items(getParamID(), getVarState(), getSvsIVType(), getLen(), getParamData()));
            }
        }
    }

    /**
     * Holds one parsed item, with its value kept as decoded text rather than raw bytes.
     */
    static public class Items{
        public Items(int ParamID, byte VarState, byte SvsIVType, byte Len, String ParamData){
            this.ParamID = ParamID;
            this.VarState = VarState;
            this.SvsIVType = SvsIVType;
            this.Len = Len;
            this.ParamData = ParamData;
        }
        private int ParamID;
        private byte VarState;
        private byte SvsIVType;
        private byte Len;
        private String ParamData;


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

    /**
     * The list from the latest parsed frame; it is null until setData or setRemoteData has run.
     */
    private static List<Items> Items;

    private static LinkedList<Byte> stream = new LinkedList<>();
    private static int CommandID;
    private static int TotalQuantity;
    private static int Index;
    private static int ItemsQuantity;
    /**
     * If parsing throws, the flag stays false, because it is set to true only as the last step.
     */
    private static boolean repeater = false;
    private static byte[] rawData;

    /**
     * The header holds two skipped bytes, then the command ID, total quantity and index as shorts,
     * then a one-byte item count. Each is sign-extended into an int, so a count byte of 0x80 or
     * above gives a negative count and no items are parsed.
     */
    static public void setRemoteData(ByteBuffer bf){
        setRepeater(false);
        bf.getShort();
        setCommandID(bf.getShort());
        setTotalQuantity(bf.getShort());
        setIndex(bf.getShort());
        setItemsQuantity(bf.get());
        // Only the bytes after the header are copied, so Parameters starts exactly at the first
        // item.
        byte[] newData = new byte[bf.remaining()];
        bf.get(newData);
        setVariables(newData);
        setRepeater(true);
    }

    /**
     * Follows the same steps as setRemoteData on the same header layout.
     */
    public static void setData(ByteBuffer bf){
        setRepeater(false);
        bf.getShort();
        setCommandID(bf.getShort());
        setTotalQuantity(bf.getShort());
        setIndex(bf.getShort());
        setItemsQuantity(bf.get());
        byte[] newData = new byte[bf.remaining()];;
        bf.get(newData);
        setVariables(newData);
        setRepeater(true);
    }

    static public byte[] getRawData() {
        return rawData;
    }

    static public void setRepeater(boolean repeat){
        repeater = repeat;
    }

    static public boolean getRepeater(){
        return repeater;
    }

    /**
     * Depends on ItemsQuantity having already been set from the header, and copies the parsed
     * items into a new list.
     */
    private static void setVariables(byte[] data){
        Parameters params = new Parameters(getItemsQuantity(), data);
        Items = new ArrayList<>(params.getItems());
    }

    static public int getCommandID() {
        return CommandID;
    }

    private static void setCommandID(int commandID) {
        CommandID = commandID;
    }

    static public int getTotalQuantity() {
        return TotalQuantity;
    }

    private static void setTotalQuantity(int totalQuantity) {
        TotalQuantity = totalQuantity;
    }

    static public int getIndex() {
        return Index;
    }

    private static void setIndex(int index) {
        Index = index;
    }

    static public int getItemsQuantity() {
        return ItemsQuantity;
    }

    private static void setItemsQuantity(int itemsQuantity) {
        ItemsQuantity = itemsQuantity;
    }

    static public List<Items> getItems() {
        return Items;
    }
}
