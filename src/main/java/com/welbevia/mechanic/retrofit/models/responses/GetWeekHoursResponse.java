/*
 * Holds one HoursDataModel under the hours key beside the shared response fields; getHours returns
 * null if the key is absent.
 */
package com.welbevia.mechanic.retrofit.models.responses;

import com.welbevia.mechanic.retrofit.models.datamodels.HoursDataModel;

public class GetWeekHoursResponse extends EnhancedResponse {
	HoursDataModel hours;
	
	public GetWeekHoursResponse(boolean success, String message, int status) {
		super(success, message, status);
	}

	public HoursDataModel getHours() {
		return hours;
	}
}
