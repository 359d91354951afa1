/*
 * One indexed trace entry; the constructor stores the index and keeps the given Params list
 * reference as is.
 */
package com.welbevia.mechanic.RayanDiag.retrofit.model;

import java.util.ArrayList;

public class datamodeltracedata {
    public int Inx;
    public ArrayList<String[]> Params;
    public datamodeltracedata(int inx,ArrayList<String[]> params){
        Inx=inx;
        Params=params;
    }
}
