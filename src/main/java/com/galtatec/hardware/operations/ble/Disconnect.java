/*
 * Drops the Bluetooth link through the shared serial service, and registers the caller's callback
 * under the disconnect type so the result reaches it.
 */
package com.galtatec.hardware.operations.ble;

import com.galtatec.hardware.Rdip;
import com.galtatec.hardware.callbacks.CallbackType;
import com.galtatec.hardware.callbacks.GeneralCallback;
import com.galtatec.hardware.error.ErrorEnum;
import com.galtatec.hardware.error.RdipError;

/**
 * Drops the Bluetooth link; the callback gets a ConnectResponse with isDisconnected() true.
 */
public class Disconnect {
    public Disconnect execute(GeneralCallback<ConnectResponse> callback) {
        // When no service is bound, the callback gets a connect error at once and nothing is sent.
        if (Rdip.serialService == null) {
            callback.onError(new RdipError("خطا در برقراری ارتباط با دستگاه عیب یاب آیکپ", ErrorEnum.BLE_CONNECT_ERROR));
            return this;
        }
        // Set before disconnect() is called so the result already has a receiver.
        Rdip.serialService.setCallback(CallbackType.DISCONNECT_BLE, callback);
        Rdip.serialService.disconnect();
        return this;
    }
}
