/*
 * Parsed payload holding the list under current_services. With no setter or constructor, only Gson
 * fills the list, and it stays null when the key is absent.
 */
package com.welbevia.mechanic.retrofit.models.requests;

import com.welbevia.mechanic.retrofit.models.datamodels.CurrentServicesDataModel;

import java.util.ArrayList;

public class getServiceRequestStatusNodeResponse {
    ArrayList<CurrentServicesDataModel> current_services;

    public ArrayList<CurrentServicesDataModel> getCurrent_services() {
        return current_services;
    }
}
