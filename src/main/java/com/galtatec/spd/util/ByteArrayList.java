/*
 * Growable byte buffer backed by a list of boxed Byte values. The add overloads append in call
 * order, getArray copies the contents out, and position copies a slice of that copy.
 */
package com.galtatec.spd.util;

import java.util.ArrayList;
import java.util.List;

public class ByteArrayList {

    private List<Byte> bytesList ;

    public ByteArrayList() {

        bytesList = new ArrayList<>();
    }

    public void add(byte data) {
        bytesList.add(data);
    }

    public void add(byte[] data) {
        add(data,0,data.length);
    }

    public void add(byte[]... datas) {
        for (int i = 0; i <datas.length; i++) {
            add(datas[i],0,datas[i].length);
        }
    }

    /**
     * Copies data[start] through data[start+count-1]; a range past the end throws, after the
     * earlier bytes are already appended.
     */
    public void add(byte[] data,int start,int count) {
        for (int i = start; i < start+count; i++) {
            bytesList.add(data[i]);
        }
    }

    public byte[] getArray() {
        byte[] array = new byte[bytesList.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = bytesList.get(i);
        }
        return array;
    }

    public void clear() {
        bytesList.clear();
    }

    /**
     * Contents {1,2,3,4} with start 1 and count 2 give {2,3}; an out-of-range slice throws from
     * System.arraycopy.
     */
    public byte[] position(int start, int count) {
        byte[] data = new byte[count];
        System.arraycopy(getArray(),start,data,0,count);
        return data;
    }

    public int size(){
        return bytesList.size();
    }




}
