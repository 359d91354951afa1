/*
 * Holds the states list, with each entry a StateDataModel read from the states key; getStates
 * returns the deserialized list itself, so any change to it is seen by every later caller.
 */
package com.welbevia.mechanic.retrofit.models.responses;

import com.google.gson.annotations.SerializedName;
import com.welbevia.mechanic.retrofit.models.datamodels.StateDataModel;

import java.util.ArrayList;

public class GetStatesResponse extends EnhancedResponse {

	@SerializedName("states")
	private ArrayList<StateDataModel> states;

	public GetStatesResponse(boolean success, String message, int status) {
		super(success, message, status);
	}

	public ArrayList<StateDataModel> getStates() {
		return states;
	}
}
