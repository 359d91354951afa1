/*
 * Describes one general OBD button: an id string, a response command, and a counter used only to
 * build its title.
 */
package com.galtatec.spd.datamodels;

public class GeneralObdButtonModel {
    private String generalObdId;
    private int responseCommand;
    private int counter;

    public GeneralObdButtonModel(String generalObdId, int responseCommand, int counter) {
        this.generalObdId = generalObdId;
        this.responseCommand = responseCommand;
        this.counter = counter;
    }

    /**
     * Exact matches on two fixed ids give fixed Persian titles; any other id gets a numbered ECU
     * title, so counter 3 produces a title ending in 3. generalObdId must be non-null.
     */
    public String getGeneralObdEcuTypeTitle() {
        if (generalObdId.equals("%$#0002")) {
            return "موتور";
        } else if (generalObdId.equals("%$#0003")) {
            return "گیربکس";
        } else {
            return "ایسیو(ECU) شماره " + counter;
        }
    }

    public int getResponseCommand() {
        return responseCommand;
    }

}
