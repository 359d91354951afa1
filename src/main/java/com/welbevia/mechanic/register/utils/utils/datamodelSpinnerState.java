package com.welbevia.mechanic.register.utils.utils;

/**
 * One entry of the state spinner; id 0 is the placeholder.
 */
public class datamodelSpinnerState {

    /**
     * Zero is kept for the placeholder row, so a real state needs another id.
     */
    private int id;
    private String state;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * The text the spinner row shows.
     */
    @Override
    public String toString() {
        return state;
    }
}
