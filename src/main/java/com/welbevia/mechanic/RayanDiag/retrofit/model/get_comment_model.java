/*
 * Public comment record with packet time, text, image strings, a voice string and the interface
 * serial.
 */
package com.welbevia.mechanic.RayanDiag.retrofit.model;

import java.util.ArrayList;

public class get_comment_model {
    public int timeInPacket;
    public String data;
    public ArrayList<String> images;
    public String voice;
    public String interfaceSn;
}
