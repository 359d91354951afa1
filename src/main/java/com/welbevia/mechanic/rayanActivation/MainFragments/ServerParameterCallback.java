/*
 * Callback for building a report range: it opens the date and time pickers for each end, then asks
 * for the report covering both ends.
 */
package com.welbevia.mechanic.rayanActivation.MainFragments;

import com.welbevia.mechanic.rayanActivation.DataModels.TD_STRUCT;

public interface ServerParameterCallback {
    void setDate(DateTime dateTime);
    void setTime(DateTime dateTime);
    void getReport(TD_STRUCT from,TD_STRUCT to);

}
