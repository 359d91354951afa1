/*
 * Describes one menu entry: its menu level, its title, and one or more ids passed as varargs.
 * Equality and hashing look only at the title and the first id. Two entries can therefore match
 * even when their menu level or later ids differ.
 */
package com.welbevia.mechanic.rayanActivation.Menu;

import java.util.Objects;

public class MenuModel {
    private MENU menu;
    private long[] id;
    private String title;

    public MenuModel(MENU menu, String title, long... id) {
        this.menu = menu;
        // The varargs array is stored as given. Calling with no ids gives an empty array, not
        // null.
        this.id = id;
        this.title = title;
    }

    public MENU getMenu() {
        return menu;
    }

    public long[] getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    // equality uses the first id (or -1 when there is none) and the title
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof MenuModel))
            return false;

        MenuModel menuModel = (MenuModel) obj;
        // For example, ids {4, 9} and {4} with the same title are equal.
        long id1 = this.id.length > 0 ? this.id[0] : -1;
        long id2 = menuModel.id.length > 0 ? menuModel.id[0] : -1;
        return id1 == id2 && Objects.equals(this.title, menuModel.title);
    }

    @Override
    public int hashCode() {
        // Uses the same title and first id as equals, so equal models produce equal hashes.
        long id = this.id.length > 0 ? this.id[0] : -1;
        return Objects.hash(this.title, id);
    }
}
