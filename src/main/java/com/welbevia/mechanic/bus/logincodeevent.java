/*
 * Mutable holder of one code string, which stays null until setCode is called.
 */
package com.welbevia.mechanic.bus;

public class logincodeevent {
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    private String code;
}
