/*
 * Asks the shared serial service for the hardware password, whose String result goes to the
 * callback registered under GET_KEY.
 */
package com.galtatec.hardware.operations.key;

import com.galtatec.hardware.Rdip;
import com.galtatec.hardware.callbacks.CallbackType;
import com.galtatec.hardware.callbacks.GeneralCallback;
import com.galtatec.hardware.error.ErrorEnum;
import com.galtatec.hardware.error.RdipError;

public class GetKey {

    public GetKey execute(GeneralCallback<String> callback) {
        // Without a serial service the callback gets a BLE_CONNECT_ERROR immediately and no
        // request is sent.
        if (Rdip.serialService == null) {
            callback.onError(new RdipError("خطا در برقراری ارتباط با دستگاه عیب یاب آیکپ", ErrorEnum.BLE_CONNECT_ERROR));
            return this;
        }

        Rdip.serialService.setCallback(CallbackType.GET_KEY, callback);
        Rdip.serialService.getHwPassword();
        return this;
    }
}
