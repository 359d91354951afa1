package com.welbevia.mechanic.unifiedSchedule.dataHolder;

import com.welbevia.mechanic.unifiedSchedule.dataModels.UnifiedScheduleParameterMenuDataModel;

/**
 * A static slot for passing one menu model between screens; it stays set until it is overwritten.
 */
public class UnifiedScheduleParameterMenuDataHolder {

    public static UnifiedScheduleParameterMenuDataModel unifiedScheduleParameterMenuDataModel;
    /**
     * Start of that menu's recording in epoch milliseconds; its values' timestamps are offsets from
     * it.
     */
    public static long startTimeStamp;

}
