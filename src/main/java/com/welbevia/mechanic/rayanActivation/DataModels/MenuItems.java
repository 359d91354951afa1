/*
 * Pairs an int image icon with a MainMenuItem. Only the icon has a setter; menuItem is set only by
 * the two-argument constructor and stays null after the other two.
 */
package com.welbevia.mechanic.rayanActivation.DataModels;

import com.welbevia.mechanic.rayanActivation.Menu.MainMenuItem;

public class MenuItems {
    private int imageIcon;
    private MainMenuItem menuItem;

    public MenuItems(int imageIcon, MainMenuItem mainMenuItem) {
        this.imageIcon = imageIcon;
        this.menuItem = mainMenuItem;
    }

    public MenuItems() {
    }

    public MenuItems(int imageIcon) {
        this.imageIcon = imageIcon;
    }

    public int getImageIcon() {
        return imageIcon;
    }

    public void setImageIcon(int imageIcon) {
        this.imageIcon = imageIcon;
    }

    public MainMenuItem getMenuItem() {
        return menuItem;
    }
}
