/*
 * Passes one ECU id to the serial service's setnotEcuOffline request and answers through the
 * SET_ECU_NOT_OFFLINE callback. A staged builder fixes the order builder, ecuid, execute: builder
 * returns Steps typed as EcuId, and its ecuid returns the same object typed as Execute, so execute
 * cannot be reached before an id is given.
 */
package com.galtatec.hardware.operations.offlineecu;

import com.galtatec.hardware.Rdip;
import com.galtatec.hardware.callbacks.CallbackType;
import com.galtatec.hardware.callbacks.GeneralCallback;
import com.galtatec.hardware.error.ErrorEnum;
import com.galtatec.hardware.error.RdipError;

public class SetEcuNotOffline {

    private int ecuid;

    public static EcuId builder() {
        return new Steps();
    }

    public interface EcuId {
        Execute ecuid(int ecuid);
    }

    public interface Execute {
        void execute(GeneralCallback<SetEcuNotOfflineResponse> callback);
    }

    /**
     * Private, so instances come only from Steps, which holds the one being filled.
     */
    private SetEcuNotOffline() {

    }

    private static class Steps implements EcuId, Execute {

        private final SetEcuNotOffline setnotEcuOffline;

        public Steps() {
            setnotEcuOffline = new SetEcuNotOffline();
        }

        @Override
        public Execute ecuid(int ecuid) {
            this.setnotEcuOffline.ecuid = ecuid;
            return this;
        }

        @Override
        public void execute(GeneralCallback<SetEcuNotOfflineResponse> callback) {
            // A missing service reports BLE_CONNECT_ERROR to the callback and sends nothing.
            if (Rdip.serialService == null) {
                callback.onError(new RdipError("خطا در برقراری ارتباط با دستگاه عیب یاب آیکپ", ErrorEnum.BLE_CONNECT_ERROR));
                return;
            }
            Rdip.serialService.setCallback(CallbackType.SET_ECU_NOT_OFFLINE, callback);
            Rdip.serialService.setnotEcuOffline(setnotEcuOffline.ecuid);
        }
    }
}
