/*
 * Holds a device's name, model and serial, set in the constructor and read through getters; the
 * fields are package-visible and not final.
 */
package com.welbevia.mechanic.RayanDiag;

class new_Interface_data {
    String name;
    String model;
    String sn;

    public new_Interface_data(String name, String model,String sn) {
        this.model = model;
        this.name = name;
        this.sn=sn;
    }

    public String getName() {
        return name;
    }

    public String getModel() {
        return model;
    }

    public String getSn() {
        return sn;
    }
}
