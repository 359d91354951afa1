/*
 * Payload holding the FAQ list under faqs; unlike the other responses it does not extend the
 * shared response type.
 */
package com.welbevia.mechanic.retrofit.models.responses;

import com.welbevia.mechanic.retrofit.models.datamodels.FaqDataModel;

import java.util.ArrayList;

public class FaqListResponse {
    ArrayList<FaqDataModel> faqs;

    public ArrayList<FaqDataModel> getFaqs() {
        return faqs;
    }
}
