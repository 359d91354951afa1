/*
 * Growable byte buffer backed by a list of boxed Byte values. Bytes are appended one at a time,
 * from whole arrays, from several arrays or from a slice. They are read back as a new array or as
 * a sub-range.
 */
package com.welbevia.mechanic.rayanActivation.ByteArrayUtil;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ByteArrayList {

    private List<Byte> bytesList;


    public ByteArrayList(){
        bytesList = new ArrayList<>();
    }

    public void add(byte bytes){
        bytesList.add(bytes);
    }

    public void add(@NonNull byte[] bytes){
        add(bytes,0,bytes.length);
    }

    public void add(@NonNull byte[]... bytes){
        for(int i=0;i<bytes.length;i++){
            add(bytes[i],0,bytes[i].length);
        }
    }

    /**
     * Copies bytes[offset] through bytes[offset + length - 1]; if the slice runs past the array,
     * the bytes before the bad index are already appended when the exception is thrown.
     */
    public void add(@NonNull byte[] bytes,int offset,int length){
        for(int i=offset;i<offset+length;i++) {
            bytesList.add(bytes[i]);
        }
    }

    public byte[]getArray(){
        byte[] bytes = new byte[bytesList.size()];
        for(int i=0;i<bytesList.size();i++) {
            bytes[i] = (byte)bytesList.get(i);
        }
        return bytes;
    }
    public void clear(){
        bytesList.clear();
    }

    /**
     * Returns size bytes starting at pos; if pos + size exceeds size(), the list throws
     * IndexOutOfBoundsException.
     */
    public byte[] position(int pos , int size){
        byte[]result = new byte[size];
        for (int i=0;i<size;i++){
            result[i] = bytesList.get(pos + i);
        }
        return result;
    }

    public int size(){
        return bytesList.size();
    }

}
