/*
 * Parses a file-open reply from a ByteBuffer: one status byte, then a file id, a size and a
 * pointer, read in that order.
 */
package com.galtatec.hardware.rayan;

import java.nio.ByteBuffer;

public class FileOpen {
    private int Fptr;
    private int FileID;
    private int FileSize;
    private byte result;
    public void setData(ByteBuffer param)
    {
        result = param.get();
        // The fields are read only when the status is zero, so after a failed open they keep their
        // old values.
        if (result == 0) {
            FileID = param.getShort();
            FileSize = param.getInt();
            Fptr = param.getInt();
        }
    }
    public boolean getResult(){
        return result == 0 ? true : false;
    }
    public int getFileID(){return FileID;}
    public int getFileSize(){return FileSize;}
    public int getFptr(){return Fptr;}
}
