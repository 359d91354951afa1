package com.welbevia.mechanic.register.utils.utils;

/**
 * One entry of the city spinner; id 0 is the placeholder.
 */
public class datamodelSpinnerCity {

    /**
     * Zero is kept for the placeholder row, so a real city needs another id.
     */
    private int id;
    private String city;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * The text the spinner row shows.
     */
    @Override
    public String toString() {
        return city;
    }
}
