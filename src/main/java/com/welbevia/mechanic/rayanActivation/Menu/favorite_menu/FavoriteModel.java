package com.welbevia.mechanic.rayanActivation.Menu.favorite_menu;

/**
 * One favourite ECU as SaveSettings keeps it (a JSON list under one key): the name and the
 * address shown by a favorite_items row (tv_Name, tv_Address).
 */
public class FavoriteModel {

    /**
     * Set only through the constructor; the class offers no way to change a saved entry.
     */
    private String name;
    private String address;

    public FavoriteModel(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
