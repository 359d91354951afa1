/*
 * Gson maps the JSON keys Error, Message and QuResults onto these fields through @SerializedName,
 * @Expose keeps them when Gson filters on that annotation, and the getters return them unchanged.
 */
package com.welbevia.mechanic.RayanDiag.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class addvincodeRespone {
    @Expose
    @SerializedName("Error")
    int error;
    @Expose
    @SerializedName("Message")
    String message;
    @Expose
    @SerializedName("QuResults")
    String quResults;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public String getQuResults() {
        return quResults;
    }
}
