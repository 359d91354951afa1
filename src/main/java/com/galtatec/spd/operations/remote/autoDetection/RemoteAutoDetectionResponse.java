package com.galtatec.spd.operations.remote.autoDetection;

import com.galtatec.spd.datamodels.DetectedEcuDataModel;

import java.util.ArrayList;

/**
 * Reply to an auto-detection request: the ECUs the device found in the car.
 */
public class RemoteAutoDetectionResponse {

    private ArrayList<DetectedEcuDataModel> ecuDataModels;

    public RemoteAutoDetectionResponse(ArrayList<DetectedEcuDataModel> ecuDataModels) {
        // The list is kept, not copied, and the getter returns the same list, so edits are shared.
        this.ecuDataModels = ecuDataModels;
    }

    public ArrayList<DetectedEcuDataModel> getEcuDataModels() {
        return ecuDataModels;
    }
}
