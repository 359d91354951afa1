/*
 * Parses a key reply from a ByteBuffer: the first byte becomes ricmd and every remaining byte
 * becomes the password, which getPasswordString turns into text with the platform default charset.
 */
package com.galtatec.hardware.rayan;

import android.util.Log;

import java.nio.ByteBuffer;

public class GetKey {
    private byte ricmd;
    private byte ResponseCommand;
    private byte[] Password;

    public void setData(ByteBuffer bb) {
        Log.e("TAG", "MQTT getData : " + bb.remaining() + " bytes");
        try {
            setRicmd(bb.get());
            byte[] temp = new byte[bb.remaining()];
            bb.get(temp);
            Log.e("TAG", "MQTT getData password : " + temp.length + " bytes");
            setPassword(temp);
        } catch (Exception ex) {
            Log.i("TAG", "MQTT setData ex : "  + ex.getMessage());
        }
    }

    private void setRicmd(byte param) {
        ricmd = param;
    }

    private void setResponseCommand(byte param) {
        ResponseCommand = param;
    }

    private void setPassword(byte[] param) {
        Password = param;
    }

    public byte getRicmd() {
        return ricmd;
    }

    public byte getResponseCommand() {
        return ResponseCommand;
    }

    public byte[] getPassword() {
        return Password;
    }
    public String getPasswordString()
    {
        // Throws NullPointerException if setData has not yet stored a password.
        return new String(getPassword());
    }
}
