/*
 * Holds one public list of string arrays, with no behaviour.
 */
package com.welbevia.mechanic.RayanDiag.retrofit.model;

import java.util.ArrayList;

public class get_trace_model {
    public ArrayList<String[]> TR;
}
