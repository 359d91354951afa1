/*
 * Response that adds a single item object to the shared response fields.
 */
package com.welbevia.mechanic.retrofit.models.responses;

import com.google.gson.annotations.SerializedName;
import com.welbevia.mechanic.retrofit.models.datamodels.IdiagItem;

public class GetIdiagStatusResponse extends EnhancedResponse {

    /**
     * The JSON key is item, held and returned under the name idiagItem.
     */
    @SerializedName(value = "item")
    private IdiagItem idiagItem;

    public GetIdiagStatusResponse(boolean success, String message, int status) {
        super(success, message, status);
    }

    public IdiagItem getIdiagItem() {
        return idiagItem;
    }
}
