/*
 * Edits the description, diagnostic skill and specialities, each a string.
 */
package com.welbevia.mechanic.retrofit.models.requests;

import com.google.gson.annotations.SerializedName;

public class EditStep5Request {

    @SerializedName("description")
    private String description;
    @SerializedName("diag_skill")
    private String diag_skill;
    @SerializedName("specialities")
    private String specialities;

    /**
     * Specialities comes first in the arguments even though it is declared last; description and
     * diag_skill follow.
     */
    public EditStep5Request(String specialities, String description, String diag_skill) {
        this.description = description;
        this.diag_skill = diag_skill;
        this.specialities = specialities;
    }
}
