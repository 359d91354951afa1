/*
 * Holds the sign-up rules reply: one body string beside the shared response fields.
 */
package com.welbevia.mechanic.retrofit.models.responses;

public class GetSignUpRules extends EnhancedResponse {
	String body;

	public GetSignUpRules(boolean success, String message, int status) {
		super(success, message, status);
	}

	public String getBody() {
		return body;
	}
}
