package com.welbevia.mechanic.retrofit.models.responses;

/**
 * FTP host and login of the training files (academy, library, ticket attachments); the keys are
 * the field names.
 */
public class GetFTPData extends EnhancedResponse {
	/**
	 * Each field is null when its key is absent. SplashActivity joins all three with '@'.
	 */
	String url;
	String user;
	String pass;

	public GetFTPData(boolean success, String message, int status) {
		super(success, message, status);
	}

	public String getUrl() {
		return url;
	}

	public String getUser() {
		return user;
	}

	public String getPass() {
		return pass;
	}
}
