/*
 * Parses an ECU fault reply into a header and a list of fault items, all kept in static fields, so
 * every caller's getters see the last parsed reply. setData and setRemoteData read the same
 * layout: a 2-byte command ID, a reserved byte, the fault quantity and a freeze flag. They then
 * hand all remaining bytes to Parameters, which walks them item by item and builds the Items
 * objects that become the new item list.
 */
package com.galtatec.spd.analyzers;

import com.galtatec.spd.util.Util;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class EcuFaultsAnalyzer {

    /**
     * Static, so values from one reply stay visible until the next setData or setRemoteData
     * overwrites them, and parses on different threads share them.
     */
    private static int CommandID;
    private static byte Reserved;
    private static byte FaultQuantity;
    private static boolean HasFreeze;

    private static List<Items> Items = new ArrayList<>();
    private static byte[] rawData;
    private static Time_TD_Struct packetTime;
    private static final LinkedList<Byte> stream = new LinkedList<>();

    public EcuFaultsAnalyzer() {
    }

    public static void setData(ByteBuffer byteBuffer) {
        // getShort yields a signed short that is widened to int, so a command ID of 0x8001 becomes
        // -32767.
        setCommandID(byteBuffer.getShort());
        setReserved(byteBuffer.get());
        setFaultQuantity(byteBuffer.get());
        setHasFreeze(byteBuffer.get());

        // Everything after the 5-byte header is copied out, which leaves the buffer fully
        // consumed.
        byte[] itemsData = new byte[byteBuffer.remaining()];
        byteBuffer.get(itemsData);
        setFaults(itemsData);
    }

    public static void setRemoteData(ByteBuffer byteBuffer) {
        setCommandID(byteBuffer.getShort());
        setReserved(byteBuffer.get());
        setFaultQuantity(byteBuffer.get());
        setHasFreeze(byteBuffer.get());

        byte[] itemsData = new byte[byteBuffer.remaining()];
        byteBuffer.get(itemsData);
        setFaults(itemsData);
    }

    private static void setPacketTime(byte[] array) {
        packetTime = new Time_TD_Struct(array);
    }

    public static byte[] getRawData() {
        return rawData;
    }

    public static int getCommandID() {
        return CommandID;
    }

    private static void setCommandID(int commandID) {
        CommandID = commandID;
    }

    public static byte getReserved() {
        return Reserved;
    }

    private static void setReserved(byte reserved) {
        Reserved = reserved;
    }

    public static byte getFaultQuantity() {
        return FaultQuantity;
    }

    private static void setFaultQuantity(byte faultQuantity) {
        FaultQuantity = faultQuantity;
    }

    public static boolean isHasFreeze() {
        return HasFreeze;
    }

    /**
     * The byte is signed, so only 1 to 127 mean true; 0 and any value from 0x80 to 0xFF mean
     * false.
     */
    private static void setHasFreeze(byte hasFreeze) {
        HasFreeze = hasFreeze > 0;
    }

    public static List<Items> getItems() {
        return Items;
    }

    private static void setFaults(byte[] faults) {
        // A fresh Parameters instance does the parsing, and copying its list gives Items a new
        // list for each reply rather than one that keeps growing.
        Parameters parameters = new Parameters(getFaultQuantity(), faults);
        Items = new ArrayList<>(parameters.getItems());
    }

    public static Time_TD_Struct getPacketTime() {
        return packetTime;
    }

    /**
     * Decodes the item block. The per-item fields are static and overwritten on each loop pass, so
     * after construction the static getters report only the last item, while getItems holds them
     * all.
     */
    public static class Parameters {

        private final static LinkedList<Byte> ParameterStream = new LinkedList<>();
        private static byte[] FaultCode;
        private static byte[] Extension;

        private static byte LEX, LFCS;
        private static int StateStringID, FaultStringID;

        private final List<Items> itemsList = new ArrayList<>();

        /**
         * The quantity comes from a signed byte, so a negative value yields an empty list. Each
         * item is read from ParameterStream in order: fault string ID, state string ID, fault-code
         * length LFCS, that many code bytes, extension length LEX, then that many extension bytes.
         * For example, LFCS 5 and LEX 0 give a 5-byte fault code and an empty extension.
         */
        public Parameters(int faultQuantity, byte[] data) {

            // ParameterStream is one static list shared by all instances, refilled from data by
            // Util.setStream before any item is read.
            Util.setStream(ParameterStream, data);

            itemsList.clear();

            for (int i = 0; i < faultQuantity; i++) {

                setFaultStringID(Util.getShort(ParameterStream));
                setStateStringID(Util.getShort(ParameterStream));
                setLFCS(Util.getByte(ParameterStream));
                setFaultCode(Util.getBytes(ParameterStream, getLFCS()));
                setLEX(Util.getByte(ParameterStream));
                // When LEX is not positive the item gets an empty extension array.
                if (getLEX() > 0) {
                    setExtension(Util.getBytes(ParameterStream, getLEX()));
                } else {
                    setExtension(new byte[0]);
                }

                itemsList.add(new Items(getFaultStringID(), getStateStringID(), getLFCS(), getFaultCode(), getLEX(), getExtension()));
            }
        }

        /**
         * Decodes the last parsed item's extension with the platform default charset.
         */
        public static String getExtensionString() {
            return new String(getExtension());
        }

        public static int getFaultStringID() {
            return FaultStringID;
        }

        private static void setFaultStringID(int faultStringID) {
            FaultStringID = faultStringID;
        }

        public static int getStateStringID() {
            return StateStringID;
        }

        private static void setStateStringID(int stateStringID) {
            StateStringID = stateStringID;
        }

        public static byte getLFCS() {
            return LFCS;
        }

        private static void setLFCS(byte LFCS) {
            Parameters.LFCS = LFCS;
        }

        public static byte[] getFaultCode() {
            return FaultCode;
        }

        private static void setFaultCode(byte[] faultCode) {
            FaultCode = faultCode;
        }

        public static byte getLEX() {
            return LEX;
        }

        private static void setLEX(byte LEX) {
            Parameters.LEX = LEX;
        }

        public static byte[] getExtension() {
            return Extension;
        }

        private static void setExtension(byte[] extension) {
            Extension = extension;
        }

        public List<Items> getItems() {
            return itemsList;
        }
    }

    /**
     * Holds one parsed fault; the constructor stores the fault code and extension arrays as given,
     * without copying them.
     */
    public static class Items {

        private int FaultStringID;
        private int StateStringID;
        private byte LFCS;
        private byte[] FaultCode;
        private byte LEX;
        private byte[] Extension;

        public Items(int FaultStringID, int StateStringID, byte LFCS, byte[] FaultCode, byte LEX, byte[] Extension) {
            this.FaultStringID = FaultStringID;
            this.StateStringID = StateStringID;
            this.LFCS = LFCS;
            this.FaultCode = FaultCode;
            this.LEX = LEX;
            this.Extension = Extension;
        }

        public int getFaultStringID() {
            return FaultStringID;
        }

        public void setFaultStringID(int FaultStringID) {
            this.FaultStringID = FaultStringID;
        }

        public int getStateStringID() {
            return StateStringID;
        }

        public void setStateStringID(int StateStringID) {
            this.StateStringID = StateStringID;
        }

        public byte getLFCS() {
            return LFCS;
        }

        public void setLFCS(byte LFCS) {
            this.LFCS = LFCS;
        }

        public byte[] getFaultCode() {
            return FaultCode;
        }

        public void setFaultCode(byte[] FaultCode) {
            this.FaultCode = FaultCode;
        }

        /**
         * Uses the platform default charset, unlike the windows-1256 decoding the other analyzers
         * apply to text.
         */
        public String getFaultCodeString() {
            return new String(getFaultCode());
        }

        public byte getLEX() {
            return LEX;
        }

        public void setLEX(byte LEX) {
            this.LEX = LEX;
        }

        public byte[] getExtension() {
            return Extension;
        }

        public void setExtension(byte[] Extension) {
            this.Extension = Extension;
        }
    }
}
