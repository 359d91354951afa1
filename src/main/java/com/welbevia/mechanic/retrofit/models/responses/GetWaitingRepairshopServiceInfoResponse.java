/*
 * Holds the waiting turns list for a repair shop, with each entry a WaitingTurnDataModel read from
 * the waiting_turns key; the getter returns null when that key is missing.
 */
package com.welbevia.mechanic.retrofit.models.responses;

import com.welbevia.mechanic.retrofit.models.datamodels.WaitingTurnDataModel;

import java.util.ArrayList;

public class GetWaitingRepairshopServiceInfoResponse extends EnhancedResponse {
	ArrayList<WaitingTurnDataModel> waiting_turns;
	
	public GetWaitingRepairshopServiceInfoResponse(boolean success, String message, int status) {
		super(success, message, status);
	}

	public ArrayList<WaitingTurnDataModel> getWaiting_turns() {
		return waiting_turns;
	}
}
