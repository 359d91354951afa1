/*
 * Plain holder for an id and an open_close string, read and written only through its getters and
 * setters.
 */
package com.welbevia.mechanic.register.utils.utils;

public class datamodelSpinnerWorkTime {

    private int id;

    private String open_close;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOpen_close() {
        return open_close;
    }

    public void setOpen_close(String open_close) {
        this.open_close = open_close;
    }


}
