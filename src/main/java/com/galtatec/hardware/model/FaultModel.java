/*
 * Holds the fault items one fault command returned, together with that command's title; fault
 * responses list one of these per command.
 */
package com.galtatec.hardware.model;

import com.galtatec.hardware.rayan.FAULTS;

import java.util.List;

/**
 * The faults one fault command found, under that command's title.
 */
public class FaultModel {
    private final String faultCommandTitle;
    /**
     * The list passed in is kept as is, not copied, so later changes by the caller show through
     * here.
     */
    private final List<FAULTS.Items> faultItems;

    public FaultModel(String faultCommandTitle, List<FAULTS.Items> faultItems) {
        this.faultCommandTitle = faultCommandTitle;
        this.faultItems = faultItems;
    }

    public String getFaultCommandTitle() {
        return faultCommandTitle;
    }

    public List<FAULTS.Items> getFaultItems() {
        return faultItems;
    }
}
