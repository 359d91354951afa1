package com.welbevia.mechanic.rayanActivation.step2;

/**
 * One vehicle row of activation steps 2 and 5, shown by its title.
 */
public class datamodelStep2 {

    /**
     * The class never assigns this; it stays null unless set from outside.
     */
    private String title;

    public String getTitle() {
        return title;
    }
}
