package com.welbevia.mechanic.bus;

/**
 * getMessage and setMessage read and write the field code, despite the accessor names.
 */
public class logincodeevent {
    public String getMessage() {
        return code;
    }

    public void setMessage(String message) {
        this.code = message;
    }

    private String code;
}
