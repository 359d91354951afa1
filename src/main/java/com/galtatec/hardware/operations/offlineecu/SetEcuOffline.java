/*
 * Passes an ECU id and a vehicle string to the serial service's setEcuOffline request and answers
 * through the SET_ECU_OFFLINE callback. The staged builder fixes the order builder, ecuid,
 * vehicle, execute: each step returns the same Steps object typed as the next interface, so
 * neither value can be skipped through this API.
 */
package com.galtatec.hardware.operations.offlineecu;

import com.galtatec.hardware.Rdip;
import com.galtatec.hardware.callbacks.CallbackType;
import com.galtatec.hardware.callbacks.GeneralCallback;
import com.galtatec.hardware.error.ErrorEnum;
import com.galtatec.hardware.error.RdipError;

public class SetEcuOffline {

    private int ecuid;
    private String vehicle;

    public static EcuId builder() {
        return new Steps();
    }

    public interface EcuId {
        Vehicle ecuid(int ecuid);
    }

    public interface Vehicle {
        Execute vehicle(String vehicle);
    }

    public interface Execute {
        void execute(GeneralCallback<SetEcuOfflineResponse> callback);
    }

    private SetEcuOffline() {

    }

    /**
     * One Steps object implements every stage and writes into a private SetEcuOffline, whose
     * constructor is private.
     */
    private static class Steps implements EcuId, Vehicle, Execute {

        private final SetEcuOffline setEcuOffline;

        public Steps() {
            setEcuOffline = new SetEcuOffline();
        }

        @Override
        public Vehicle ecuid(int ecuid) {
            this.setEcuOffline.ecuid = ecuid;
            return this;
        }

        @Override
        public Execute vehicle(String vehicle) {
            this.setEcuOffline.vehicle = vehicle;
            return this;
        }

        @Override
        public void execute(GeneralCallback<SetEcuOfflineResponse> callback) {
            if (Rdip.serialService == null) {
                callback.onError(new RdipError("خطا در برقراری ارتباط با دستگاه عیب یاب آیکپ", ErrorEnum.BLE_CONNECT_ERROR));
                return;
            }
            // The callback is registered before the request is issued; a null service reports
            // BLE_CONNECT_ERROR instead.
            Rdip.serialService.setCallback(CallbackType.SET_ECU_OFFLINE, callback);
            Rdip.serialService.setEcuOffline(setEcuOffline.ecuid, setEcuOffline.vehicle);
        }
    }
}
