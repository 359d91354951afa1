/*
 * Sends one battery-test command through the shared Rdip serial service and registers the callback
 * under TEST_BATTERY. If the service is absent, BLE_CONNECT_ERROR is reported instead.
 */
package com.galtatec.hardware.operations.test;

import com.galtatec.hardware.Rdip;
import com.galtatec.hardware.callbacks.CallbackType;
import com.galtatec.hardware.callbacks.GeneralCallback;
import com.galtatec.hardware.error.ErrorEnum;
import com.galtatec.hardware.error.RdipError;

public class TestBattery {
    /**
     * Passed unchanged to testBattery; it stays 0 if command(...) is never called.
     */
    private byte command;

    public TestBattery command(byte command) {
        this.command = command;
        return this;
    }

    public void execute(GeneralCallback<TestBatteryResponse> callback) {
        if (Rdip.serialService == null) {
            callback.onError(new RdipError("خطا در برقراری ارتباط با دستگاه عیب یاب آیکپ", ErrorEnum.BLE_CONNECT_ERROR));
            return;
        }
        Rdip.serialService.setCallback(CallbackType.TEST_BATTERY, callback);
        Rdip.serialService.testBattery(command);
    }
}
