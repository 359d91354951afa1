/*
 * Asks the device, through the shared Rdip serial service, to clean its memory. If no service
 * exists, the callback gets a BLE_CONNECT_ERROR at once. Otherwise the callback is registered
 * under CLEAN_RDIP_MEMORY and the result arrives through it later.
 */
package com.galtatec.hardware.operations.support;

import com.galtatec.hardware.Rdip;
import com.galtatec.hardware.callbacks.CallbackType;
import com.galtatec.hardware.callbacks.GeneralCallback;
import com.galtatec.hardware.error.ErrorEnum;
import com.galtatec.hardware.error.RdipError;

public class CleanRidpMemory {

    public CleanRidpMemory execute(GeneralCallback<CleanRdipResponse> callback) {
        if (Rdip.serialService == null) {
            callback.onError(new RdipError("خطا در برقراری ارتباط با دستگاه عیب یاب آیکپ", ErrorEnum.BLE_CONNECT_ERROR));
            return this;
        }
        Rdip.serialService.setCallback(CallbackType.CLEAN_RDIP_MEMORY, callback);
        Rdip.serialService.cleanRdipMemory();
        return this;
    }
}
