/*
 * Parses a file-read reply from a ByteBuffer by reading a status byte, a file id, an offset, the
 * total size and the chunk length, logging each one, and then copying that many bytes into data.
 */
package com.galtatec.hardware.rayan;

import android.util.Log;

import com.galtatec.hardware.rayan.Util.Convert;

import java.nio.ByteBuffer;

public class FileRead {
    private  byte[] data;


    public void setData(ByteBuffer bb)
    {
        try {

            byte result = bb.get();
            Log.d("result",result+"");

            short fileId = bb.getShort();
            Log.d("FileId",fileId+"");

            int fileIndex = bb.getInt();
            Log.d("ReadFileIndex",fileIndex+"");

            int fileSize = bb.getInt();
            Log.d("ReadFileSize",fileSize+"");

            int size = bb.getInt();
            Log.d("size",size+"");

            // A negative length, or one larger than the bytes left, is raised as an underflow so
            // that the catch below handles it before any array is allocated.
            if (size < 0 || size > bb.remaining()) {
                throw new java.nio.BufferUnderflowException();
            }
            data = new byte[size];

            int d = bb.remaining();
            Log.d("bb.remaining();",d+"");
            bb.get(data);
            Log.d("read data",Convert.byteArrayToHex(data));
        }
        catch (Exception ex)
        {
            // Errors are only logged, so data keeps its previous value, which is null on first
            // use.
            Log.e("error",String.valueOf(ex.getMessage()));
        }

    }

    public byte[] getData(){return data;}
}
