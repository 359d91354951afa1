/*
 * Holds one explain string, bound by Gson to the JSON key explain.
 */
package com.welbevia.mechanic.retrofit.models.datamodels;

import com.google.gson.annotations.SerializedName;

public class ExplainDataModel {

   @SerializedName("explain")
    String explain;

    public String getExplain() {
        return explain;
    }
}
