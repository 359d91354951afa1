/*
 * Asks the device for its log state and delivers the answer later through the callback registered
 * under CHECK_LOG.
 */
package com.galtatec.hardware.operations.checklog;

import com.galtatec.hardware.Rdip;
import com.galtatec.hardware.callbacks.CallbackType;
import com.galtatec.hardware.callbacks.GeneralCallback;
import com.galtatec.hardware.error.ErrorEnum;
import com.galtatec.hardware.error.RdipError;

public class CheckLog {
    public CheckLog execute(GeneralCallback<CheckLogResponse> callback) {
        // When there is no service, the failure goes to onError with BLE_CONNECT_ERROR, and
        // nothing is registered or sent.
        if (Rdip.serialService == null) {
            callback.onError(new RdipError("خطا در برقراری ارتباط با دستگاه عیب یاب آیکپ", ErrorEnum.BLE_CONNECT_ERROR));
            return this;
        }
        Rdip.serialService.setCallback(CallbackType.CHECK_LOG, callback);
        Rdip.serialService.checkLogState();
        return this;
    }
}
