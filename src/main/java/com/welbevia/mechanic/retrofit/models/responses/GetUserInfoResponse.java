/*
 * Holds a user info reply made of one UserInfoDataModel under user_info and a list of
 * SpetialityDataModel under specialities; either getter returns null when its key is missing.
 */
package com.welbevia.mechanic.retrofit.models.responses;

import com.welbevia.mechanic.retrofit.models.datamodels.SpetialityDataModel;
import com.welbevia.mechanic.retrofit.models.datamodels.UserInfoDataModel;

import java.util.ArrayList;

public class GetUserInfoResponse extends EnhancedResponse {
	UserInfoDataModel user_info;
	ArrayList<SpetialityDataModel> specialities;

	public GetUserInfoResponse(boolean success, String message, int status) {
		super(success, message, status);
	}

	public UserInfoDataModel getUser_info() {
		return user_info;
	}

	public ArrayList<SpetialityDataModel> getSpecialities() {
		return specialities;
	}
}
