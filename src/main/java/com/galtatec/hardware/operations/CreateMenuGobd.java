/*
 * Registers a callback for the general OBD menu response on the shared serial service under
 * CreateMenu_GOBD_Callback, and sends nothing itself. With no service, the callback gets a BLE
 * connect error at once and nothing is registered. Returns this for chaining.
 */
package com.galtatec.hardware.operations;

import com.galtatec.hardware.Rdip;
import com.galtatec.hardware.callbacks.CallbackType;
import com.galtatec.hardware.callbacks.GeneralCallback;
import com.galtatec.hardware.error.ErrorEnum;
import com.galtatec.hardware.error.RdipError;
import com.galtatec.hardware.rayan.CreateMenuGeneralObdResponse;

public class CreateMenuGobd {
  public CreateMenuGobd getMenus(GeneralCallback<CreateMenuGeneralObdResponse> createMenuGeneralObdResponseGeneralCallback) {
        if (Rdip.serialService == null) {
            createMenuGeneralObdResponseGeneralCallback.onError(new RdipError("خطا در برقراری ارتباط با دستگاه عیب یاب آیکپ" , ErrorEnum.BLE_CONNECT_ERROR));
            return this;
        }
        Rdip.serialService.setCallback(CallbackType.CreateMenu_GOBD_Callback , createMenuGeneralObdResponseGeneralCallback);
        return this;
    }
}
