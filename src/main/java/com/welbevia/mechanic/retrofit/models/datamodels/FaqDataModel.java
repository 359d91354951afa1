package com.welbevia.mechanic.retrofit.models.datamodels;

/**
 * One row of the FAQ list; type says how the row is shown ("title", "subtitle" or
 * "description").
 */
public class FaqDataModel {

    int id;
    /**
     * There is no SerializedName here: Gson matches the JSON keys to these field names, so
     * renaming a field breaks parsing.
     */
    String type;
    String title;
    String description;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
