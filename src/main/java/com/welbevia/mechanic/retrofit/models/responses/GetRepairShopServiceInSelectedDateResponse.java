package com.welbevia.mechanic.retrofit.models.responses;

import com.welbevia.mechanic.retrofit.models.datamodels.WaitingTurnDataModel;

import java.util.ArrayList;

/**
 * Turns of one selected day, in the same row shape as the waiting turns; the list is null when
 * the key is absent.
 */
public class GetRepairShopServiceInSelectedDateResponse extends EnhancedResponse {
	ArrayList<WaitingTurnDataModel> turns_in_selected_date;

	public GetRepairShopServiceInSelectedDateResponse(boolean success, String message, int status) {
		super(success, message, status);
	}

	/**
	 * Returns the parsed list itself, which may be null, so check before iterating.
	 */
	public ArrayList<WaitingTurnDataModel> getTurns_in_selected_date() {
		return turns_in_selected_date;
	}
}
