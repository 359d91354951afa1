/*
 * Static parser state that Resolution.RayanData shares across calls: one fixed receive buffer, how
 * many bytes it holds, the decoded header fields and the expected start value.
 */
package com.welbevia.mechanic.rayanActivation.Analyze;

public class Contents {

    public static class RAYAN_Buffer_Packet {
        public static int StartOfPaket;
        public static int PacketLength;
        public static int DataType;
        public static int Counter;
        public static int CommunicationPass;
        public static int ReceivedByteCounter;
        public static int MaxSize = 0;
        public static final byte[] Buffer = new byte[2048];
    }

    public static class DataType {
        /**
         * RayanData checks the first two bytes against this; ByteToInteger(0x52, 0x4B) yields it.
         */
        public static final int RAYAN_SOP = 19282;
    }
}
