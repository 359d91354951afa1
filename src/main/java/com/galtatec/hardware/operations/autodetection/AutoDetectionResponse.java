package com.galtatec.hardware.operations.autodetection;

import com.galtatec.spd.datamodels.DetectedEcuDataModel;

import java.util.ArrayList;

/**
 * The ECUs the device detected on the car, as the auto-detection reply lists them.
 */
public class AutoDetectionResponse {
    private final ArrayList<DetectedEcuDataModel> ecus;

    /**
     * The list is kept as passed, and getEcus() hands out that same list, not a copy.
     */
    public AutoDetectionResponse(ArrayList<DetectedEcuDataModel> ecus) {
        this.ecus = ecus;
    }

    public ArrayList<DetectedEcuDataModel> getEcus() {
        return ecus;
    }
}
