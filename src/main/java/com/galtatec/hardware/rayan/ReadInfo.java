/*
 * Decodes a device info block: byte 2 prefixes the serial, byte 3 is the hardware type, and bytes
 * 4 to 15 hold three little-endian words that getSerial XORs with fixed masks, so data needs at
 * least 16 bytes.
 */
package com.galtatec.hardware.rayan;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class ReadInfo {

    private byte []data;

    public ReadInfo(byte []data){
        this.data=data;
    }

    /**
     * Fewer than four bytes throws BufferUnderflowException; any bytes after the fourth are
     * ignored.
     */
    public static int byteToInteger(byte... b) {
        return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    private byte[] getFromArray(byte [] array, int offset, int resultLength){
        ByteBuffer byteBuffer = ByteBuffer.allocate(resultLength);
        byteBuffer.put(array, offset, resultLength);
        return byteBuffer.array();
    }

    public String getSerial() {
        byte []ser = getFromArray(data, 4, 12);
        byte [] r1= Arrays.copyOfRange(ser,0,4);
        byte [] r2= Arrays.copyOfRange(ser,4,8);
        byte [] r3= Arrays.copyOfRange(ser,8,12);
        StringBuilder serial=new StringBuilder();
        int first=byteToInteger(r1)^0xA1268424;
        int second=byteToInteger(r2)^0x84B2A839;
        int third=byteToInteger(r3)^0x872DF17B;
        // One hex digit from the low nibble of third comes first, then each word as eight hex
        // digits.
        serial.append(String.format((char) data[2] + "%01X%08X-%08X-%08X", (byte) (third&0xF ),first,second,third));
        return serial.toString();
    }

    public byte getHWType(){
        return data[3];
    }

    public byte[] getRawSerial() {
        return getFromArray(data, 4, 12);
    }
}
