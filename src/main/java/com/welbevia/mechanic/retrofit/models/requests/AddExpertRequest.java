/*
 * Bundles an expert's name, description, mobile and pin with an AddExpertAccess; access is stored
 * as passed, so later changes to that object show through.
 */
package com.welbevia.mechanic.retrofit.models.requests;

public class AddExpertRequest {

    String name;
    String description;
    String mobile;
    String pin;
    AddExpertAccess access;

    public AddExpertRequest(String name, String description, String mobile, String pin, AddExpertAccess access) {
        this.name = name;
        this.description = description;
        this.mobile = mobile;
        this.pin = pin;
        this.access = access;
    }
}
