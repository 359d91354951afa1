/*
 * Keeps result as raw JSON and converts it on demand, so one reply type can carry different result
 * shapes that the caller chooses.
 */
package com.welbevia.mechanic.retrofit.models.responses;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class LLMResponse {

	@SerializedName("type")
	private String type;

	@SerializedName("result")
	private JsonElement result;


	public String getType() {
		return type;
	}

	public <T> T getResponseAs(Class<T> clazz) {
		if (result == null) {
			return null;
		}
		// Uses a fresh default Gson rather than the networking converter's, and the type field is
		// not checked first.
		Gson gson = new Gson();
		return gson.fromJson(result, clazz);
	}

	public ErrorExplain getExplain(){
		return getResponseAs(ErrorExplain.class);
	}

	public VehicleHealthResult getVehicleHealthResult() {
		return getResponseAs(VehicleHealthResult.class);
	}

}
