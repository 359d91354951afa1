/*
 * Holds the saved fourth registration step, which is a single acceptable_cars string taken from
 * the JSON as sent.
 */
package com.welbevia.mechanic.retrofit.models.responses;

public class GetRegisterStep4Response extends EnhancedResponse {
	String acceptable_cars;

	public GetRegisterStep4Response(boolean success, String message, int status) { super(success, message, status); }

	public String getAcceptable_cars() {
		return acceptable_cars;
	}
}
