/*
 * Holds one explanation string from the explain key, read through getExplainString.
 */
package com.welbevia.mechanic.retrofit.models.responses;

import com.google.gson.annotations.SerializedName;

public class ErrorExplain {

    @SerializedName(value = "explain")
    private String explain;

    public String getExplainString() {
        return explain;
    }
}
