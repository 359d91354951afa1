package com.welbevia.mechanic.rayanActivation.step1;

/**
 * One company row of activation step 1: its title and the file name of its logo under the
 * companies uploads folder (adapterStep1 loads it from there).
 */
public class datamodelStep1 {

    /**
     * Only getters here; both fields stay null unless something outside the class sets them.
     */
    private String title;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
