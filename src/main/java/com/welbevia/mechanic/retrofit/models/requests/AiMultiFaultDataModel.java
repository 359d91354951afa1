/*
 * One fault code with its description, set once by the constructor; no getters expose them.
 */
package com.welbevia.mechanic.retrofit.models.requests;

public class AiMultiFaultDataModel {

    private String code;
    private String description;

    public AiMultiFaultDataModel(String code, String description) {
        this.code = code;
        this.description = description;
    }
}
