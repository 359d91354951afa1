/*
 * Wraps a list of voltage strings for a start-mode battery test.
 */
package com.galtatec.hardware.operations.test;

import java.util.List;

public class TestBatteryStartModeResponse {
    private List<String> voltages;

    public List<String> getVoltages() {
        return voltages;
    }

    public TestBatteryStartModeResponse(List<String> voltages) {
        this.voltages = voltages;
    }
}
