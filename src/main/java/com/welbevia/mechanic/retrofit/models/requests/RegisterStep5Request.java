/*
 * Body for the fifth registration step, sending the mobile number with specialities, a free-text
 * description and a diag_skill value, all as strings.
 */
package com.welbevia.mechanic.retrofit.models.requests;

import com.google.gson.annotations.SerializedName;

public class RegisterStep5Request {

    @SerializedName(value = "description")
    private String description;

    @SerializedName(value = "diag_skill")
    private String diag_skill;

    @SerializedName(value = "mobile")
    private String mobile;

    @SerializedName(value = "specialities")
    private String specialities;

    /**
     * Takes specialities before description and diag_skill; all are strings, so order mistakes
     * compile.
     */
    public RegisterStep5Request(String mobile, String specialities, String description, String diag_skill) {
        this.description = description;
        this.diag_skill = diag_skill;
        this.mobile = mobile;
        this.specialities = specialities;
    }
}
