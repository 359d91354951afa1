/*
 * Holds a list of version strings under the versions key; the getter returns null when that key is
 * absent.
 */
package com.welbevia.mechanic.retrofit.models.responses;

import java.util.List;

public class GetSpdVersionsResponse extends EnhancedResponse {

	private List<String> versions;

	public GetSpdVersionsResponse(boolean success, String message, int status) {
		super(success, message, status);
	}

	public List<String> getVersions() {
		return versions;
	}
}
