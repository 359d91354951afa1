/*
 * Calls the serial service's readofflineecus request and answers through the callback registered
 * under READ_OFFLINE_ECUS, or gives a BLE_CONNECT_ERROR at once when no service exists.
 */
package com.galtatec.hardware.operations.readInfo;

import com.galtatec.hardware.Rdip;
import com.galtatec.hardware.callbacks.CallbackType;
import com.galtatec.hardware.callbacks.GeneralCallback;
import com.galtatec.hardware.error.ErrorEnum;
import com.galtatec.hardware.error.RdipError;

public class ReadOfflineEcus {

    /**
     * Returns this in both branches so that calls can chain.
     */
    public ReadOfflineEcus execute(GeneralCallback<ReadOfflineEcusResponse> callback) {
        if (Rdip.serialService == null) {
            callback.onError(new RdipError("خطا در برقراری ارتباط با دستگاه عیب یاب آیکپ", ErrorEnum.BLE_CONNECT_ERROR));
            return this;
        }
        Rdip.serialService.setCallback(CallbackType.READ_OFFLINE_ECUS, callback);
        Rdip.serialService.readofflineecus();
        return this;
    }
}
