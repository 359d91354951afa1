/*
 * Hands client data and a callback to the shared Rdip.serialService under REGISTER_RDIP. Call
 * clientData before execute, or a null array is passed on.
 */
package com.galtatec.hardware.operations.register;

import com.galtatec.hardware.Rdip;
import com.galtatec.hardware.callbacks.CallbackType;
import com.galtatec.hardware.callbacks.GeneralCallback;
import com.galtatec.hardware.error.ErrorEnum;
import com.galtatec.hardware.error.RdipError;

public class Register {
    /**
     * Stays null until clientData is called, and the array is kept by reference.
     */
    byte[] clientData;

    public Register clientData(byte[] clientData) {
        this.clientData = clientData;
        return this;
    }

    public Register execute(GeneralCallback<RegisterResponse> callback) {
        // Without a service, only onError runs and the client data is not handed over.
        if (Rdip.serialService == null) {
            callback.onError(new RdipError("خطا در برقراری ارتباط با دستگاه عیب یاب آیکپ", ErrorEnum.BLE_CONNECT_ERROR));
            return this;
        }
        Rdip.serialService.setCallback(CallbackType.REGISTER_RDIP, callback);
        Rdip.serialService.setClientData(clientData);

        return this;
    }
}
