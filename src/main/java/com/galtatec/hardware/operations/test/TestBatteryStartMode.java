/*
 * Collects a command byte, a duration in seconds and an interval in milliseconds through chained
 * setters. It then starts a battery start-mode test on the shared serial service, with the
 * callback registered under TEST_BATTERY_START_MODE.
 */
package com.galtatec.hardware.operations.test;

import com.galtatec.hardware.Rdip;
import com.galtatec.hardware.callbacks.CallbackType;
import com.galtatec.hardware.callbacks.GeneralCallback;
import com.galtatec.hardware.error.ErrorEnum;
import com.galtatec.hardware.error.RdipError;

public class TestBatteryStartMode {
    private byte command;
    private int durationS;
    private int intervalMs;

    public TestBatteryStartMode command(byte command) {
        this.command = command;
        return this;
    }

    public TestBatteryStartMode durationS(int durationS) {
        this.durationS = durationS;
        return this;
    }

    public TestBatteryStartMode intervalMs(int intervalMs) {
        this.intervalMs = intervalMs;
        return this;
    }

    public void execute(GeneralCallback<TestBatteryStartModeResponse> callback) {
        if (Rdip.serialService == null) {
            callback.onError(new RdipError("خطا در برقراری ارتباط با دستگاه عیب یاب آیکپ", ErrorEnum.BLE_CONNECT_ERROR));
            return;
        }
        Rdip.serialService.setCallback(CallbackType.TEST_BATTERY_START_MODE, callback);
        // The service takes the interval before the duration, the reverse of the field order. Any
        // value not set through its setter is sent as 0.
        Rdip.serialService.testBatteryStartMode(command, intervalMs, durationS);
    }
}
