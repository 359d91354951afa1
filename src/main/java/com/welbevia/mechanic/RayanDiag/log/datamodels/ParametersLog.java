/*
 * Describes one logged parameter, with its unit, its names and its ordered list of samples.
 * deepCopy builds a new list holding new sample objects, so changing the copy's samples leaves
 * this instance unchanged.
 */
package com.welbevia.mechanic.RayanDiag.log.datamodels;

import java.util.ArrayList;

public class ParametersLog {
    private ArrayList<DataPointsLog> data;
    private String unit;
    private String nameFa;
    private String nameEN;

    public ArrayList<DataPointsLog> getDataPoints() {
        return data;
    }



    public String getEnglishName() {
        return nameEN;
    }

    public String getFarsiName() {
        return nameFa;
    }

    /**
     * A null unit reads as an empty string.
     */
    public String getUnit() {
        if (unit == null)
            return "";

        return unit;
    }

    public ParametersLog deepCopy(){
        ParametersLog param = new ParametersLog();

        param.unit = this.unit;
        param.nameEN = this.nameEN;
        param.nameFa = this.nameFa;
        // A null sample list stays null in the copy; it does not become empty.
        if(this.data != null){
            param.data = new ArrayList<>();

            for(DataPointsLog item : this.data){
                param.data.add(item.deepCopy());
            }
        }

        return param;
    }
}
