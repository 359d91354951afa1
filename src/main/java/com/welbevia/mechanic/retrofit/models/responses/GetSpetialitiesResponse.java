/*
 * Holds the specialities list read from the JSON key specialities as SpetialityDataModel entries;
 * the getter returns that same list, or null when the key is absent.
 */
package com.welbevia.mechanic.retrofit.models.responses;

import com.welbevia.mechanic.retrofit.models.datamodels.SpetialityDataModel;

import java.util.ArrayList;

public class GetSpetialitiesResponse extends EnhancedResponse {
	ArrayList<SpetialityDataModel> specialities;

	public GetSpetialitiesResponse(boolean success, String message, int status) {
		super(success, message, status);
	}

	public ArrayList<SpetialityDataModel> getSpecialities() {
		return specialities;
	}
}
