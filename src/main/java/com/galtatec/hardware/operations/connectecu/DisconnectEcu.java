/*
 * Ends the ECU session by sending communicateEcu(false) to the shared service, with the answer
 * coming back later through the callback.
 */
package com.galtatec.hardware.operations.connectecu;

import com.galtatec.hardware.Rdip;
import com.galtatec.hardware.callbacks.CallbackType;
import com.galtatec.hardware.callbacks.GeneralCallback;
import com.galtatec.hardware.error.ErrorEnum;
import com.galtatec.hardware.error.RdipError;

public class DisconnectEcu {
    public DisconnectEcu execute(GeneralCallback<ConnectEcuResponse> callback) {
        if (Rdip.serialService == null) {
            callback.onError(new RdipError("خطا در برقراری ارتباط با دستگاه عیب یاب آیکپ", ErrorEnum.BLE_CONNECT_ERROR));
            return this;
        }
        // It reuses the ECU_CONNECT key and ConnectEcuResponse type, so this registration takes
        // the ECU_CONNECT key that a ConnectEcu call uses.
        Rdip.serialService.setCallback(CallbackType.ECU_CONNECT, callback);
        Rdip.serialService.communicateEcu(false);
        return this;
    }

}
