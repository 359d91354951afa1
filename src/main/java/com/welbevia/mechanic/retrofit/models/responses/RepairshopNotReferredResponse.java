package com.welbevia.mechanic.retrofit.models.responses;

/**
 * What was recorded for a referred turn: the services done and the amount paid, both as text;
 * either is null when absent.
 */
public class RepairshopNotReferredResponse extends EnhancedResponse {
	String done_services;
	/**
	 * Kept as the server's text; nothing here parses it into a number.
	 */
	String payed_value;

	public RepairshopNotReferredResponse(boolean success, String message, int status) {
		super(success, message, status);
	}

	public String getDone_services() {
		return done_services;
	}

	public String getPayed_value() {
		return payed_value;
	}
}
