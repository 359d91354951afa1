/*
 * Starts a hardware test on the shared Rdip serial service. If no service exists, the callback
 * gets a BLE_CONNECT_ERROR right away. Otherwise the callback is stored under TEST_HW and the
 * reply is delivered to it later.
 */
package com.galtatec.hardware.operations.support;

import com.galtatec.hardware.Rdip;
import com.galtatec.hardware.callbacks.CallbackType;
import com.galtatec.hardware.callbacks.GeneralCallback;
import com.galtatec.hardware.error.ErrorEnum;
import com.galtatec.hardware.error.RdipError;

public class TestHW {

    public TestHW execute(GeneralCallback<TestHWResponse> callback) {
        if (Rdip.serialService == null) {
            callback.onError(new RdipError("خطا در برقراری ارتباط با دستگاه عیب یاب آیکپ", ErrorEnum.BLE_CONNECT_ERROR));
            return this;
        }
        Rdip.serialService.setCallback(CallbackType.TEST_HW, callback);
        Rdip.serialService.testHW();
        return this;
    }
}
