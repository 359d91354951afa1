package com.welbevia.mechanic.register.utils.utils;

/**
 * One car the mechanic can accept, with its on/off state in the registration list.
 */
public class datamodelAcceptableCars {

    private int id;
    private String car;
    /**
     * Starts false, as Java defaults booleans, so every car begins unselected until the user ticks
     * it.
     */
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCar() {
        return car;
    }

    public void setCar(String car) {
        this.car = car;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
