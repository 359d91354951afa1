/*
 * Holds a button number, a message type, message text and a command byte, all set once by the
 * constructor and exposed only through getters.
 */
package com.welbevia.mechanic.bus;

public class RemoteMessageEvent {
    private String message;
    private byte messageCommand;
    private int btn;
    private int type;

    /**
     * Argument order differs from field order: button number, type, text, then command byte.
     * Swapping the two ints compiles silently, so callers must keep this order.
     */
    public RemoteMessageEvent(int btnNum,int msgType,String message,byte messageCommand){
        this.message = message;
        this.messageCommand =messageCommand;
        this.btn  = btnNum;
        this.type = msgType;
    }

    public String getMessage() {
        return message;
    }

    public byte getMessageCommand() {
        return messageCommand;
    }

    public int getBtn() {
        return btn;
    }

    public int getType() {
        return type;
    }
}
