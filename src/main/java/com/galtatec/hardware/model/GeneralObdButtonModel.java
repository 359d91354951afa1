/*
 * Builds the display label for one general OBD ECU button from an encoded id string. Each embedded
 * message id is looked up in the database held by the EcuDb singleton. When a lookup finds
 * nothing, a counter-based fallback label is used instead; getGeneralObdEcuTypeTitle just
 * delegates here.
 */
package com.galtatec.hardware.model;

import android.util.Log;

import com.galtatec.hardware.EcuDb;

public class GeneralObdButtonModel {
    private String generalObdId;
    private int responseCommand;
    private int counter;

    public GeneralObdButtonModel(String generalObdId, int responseCommand, int counter) {
        this.generalObdId = generalObdId;
        this.responseCommand = responseCommand;
        this.counter = counter;
    }

    public String getGeneralObdEcuTypeTitle() {
        return getButtonString();

    }

    /**
     * The code turns "%$#" into "@" and then splits, so any "@" already in the string also splits
     * it; each segment appends its database label, its suffix and CRLF. Example: "%$#00FFabc"
     * gives "" and "00FFabc"; the empty piece is skipped, 00FF parses to 255, and the result is
     * label(255) + "abc\r\n".
     */
    public String getButtonString() {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            if (this.generalObdId.contains("%$#")) {
                String realLabel[] = this.generalObdId.replace("%$#", "@").split("@");
                for (int i = 0; i < realLabel.length; i++) {
                    if (realLabel[i].length() > 0) {
                        // each segment: 4 hex digits of message id followed by the title suffix
                        String id = realLabel[i].substring(0, 4);
                        String title = realLabel[i].substring(4);
                        EcuDb.getInstance().getEcuDb().getDatabase().getPath();
                        String labelFromDb = EcuDb.getInstance().getEcuDb().getEcuMessageString(Integer.parseInt(id, 16), 1L);
                        Log.d("RGH", "@dev->getMessageStringgggggggggggg title : " + labelFromDb);

                        // A single empty lookup discards the segments already appended and returns
                        // the fallback label for the whole button.
                        if (labelFromDb.equals("")) {
                            return "ایسیو(ECU) شماره " + counter;
                        } else {
                            stringBuilder.append(labelFromDb + title + "\r\n");
                        }
                    }
                }
                return stringBuilder.toString();
            } else {
                return "ایسیو(ECU) شماره " + counter;
            }

        } catch (Exception e) {
            // Any failure, such as a segment shorter than four characters or non-hex id digits, is
            // printed here, and the method returns null.
            e.printStackTrace();
        }
        return null;
    }

    public int getResponseCommand() {
        return responseCommand;
    }
}
