/*
 * Holds one public list of datamodeltracedata entries, with no behaviour.
 */
package com.welbevia.mechanic.RayanDiag.retrofit.model;

import java.util.ArrayList;

public class get_trace_data_model {
    public ArrayList<datamodeltracedata> DT;
}
