/*
 * Starts a memory test on the shared Rdip serial service. If no service exists, BLE_CONNECT_ERROR
 * is reported through the callback at once. Otherwise the callback, which is typed for
 * TestHWResponse, is stored under TEST_MEMORY before the command is sent.
 */
package com.galtatec.hardware.operations.support;

import com.galtatec.hardware.Rdip;
import com.galtatec.hardware.callbacks.CallbackType;
import com.galtatec.hardware.callbacks.GeneralCallback;
import com.galtatec.hardware.error.ErrorEnum;
import com.galtatec.hardware.error.RdipError;

public class TestMemory {

    public TestMemory execute(GeneralCallback<TestHWResponse> callback) {
        if (Rdip.serialService == null) {
            callback.onError(new RdipError("خطا در برقراری ارتباط با دستگاه عیب یاب آیکپ", ErrorEnum.BLE_CONNECT_ERROR));
            return this;
        }
        Rdip.serialService.setCallback(CallbackType.TEST_MEMORY, callback);
        Rdip.serialService.testMemory();
        return this;
    }
}
