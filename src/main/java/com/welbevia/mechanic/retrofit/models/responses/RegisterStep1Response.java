/*
 * Holds the reply to the first registration step: user id, access and refresh tokens, chat
 * password, rank, mobile, profile photo, user name and a node token. Under Gson's default naming
 * each field matches the JSON key with its exact name.
 */
package com.welbevia.mechanic.retrofit.models.responses;

public class RegisterStep1Response extends EnhancedResponse {
	private int user_id;
	private String access_token;
	private String refresh_token;
	private String chat_password;
	/**
	 * A double, so a missing key reads 0.0.
	 */
	private double rank;
	private String mobile;
	private String profile_photo;
	private String user_name;
	private String node_token;


	public RegisterStep1Response(boolean success, String message, int status) {
		super(success, message, status);
	}

	public String getRefresh_token() {
		return refresh_token;
	}

	/**
	 * This and getMessage only forward to EnhancedResponse.
	 */
	@Override
	public int getStatus() {
		return super.getStatus();
	}

	public int getUser_id() {
		return user_id;
	}

	@Override
	public String getMessage() {
		return super.getMessage();
	}

	public double getRank() {
		return rank;
	}

	public String getAccess_token() {
		return access_token;
	}

	public String getChat_password() {
		return chat_password;
	}


	public String getMobile() {
		return mobile;
	}

	public String getNode_token() {
		return node_token;
	}

	public String getProfile_photo() {
		return profile_photo;
	}

	public String getUser_name() {
		return user_name;
	}


}
