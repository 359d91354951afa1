/*
 * Holds one chat row: an id built from the creation time in milliseconds, whether the user sent
 * it, an auto flag, the text, the server timestamp and an acknowledged flag.
 */
package com.welbevia.mechanic.chat;

import java.util.Date;

public class Messagedata {
    public Messagedata(double id,boolean I_sent,boolean isauto,String Messagetext,Date Sendtime,boolean isAcknowledged){
        this.id=id;
        this.I_sent=I_sent;
        this.Message=Messagetext;
        this.Sendtime=Sendtime;
        this.isauto=isauto;
        this.isAcknowledged=isAcknowledged;
    }
    double id;
    boolean I_sent;
    String Message;
    Date Sendtime;
    boolean isauto;
    boolean isAcknowledged;
}
