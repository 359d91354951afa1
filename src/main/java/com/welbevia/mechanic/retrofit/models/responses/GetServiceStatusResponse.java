/*
 * Holds a service status poll reply: active state and inactive type, the current row bid, app
 * update info, contact numbers, profile image, reserve count, ECU and device identifiers, service
 * status and rank. Gson fills each field from the key in its annotation, and the getters return
 * the values unchanged.
 */
package com.welbevia.mechanic.retrofit.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welbevia.mechanic.retrofit.models.datamodels.AppUpdateInfoDataModel;
import com.welbevia.mechanic.retrofit.models.datamodels.RowBidDataModel;

public class GetServiceStatusResponse extends EnhancedResponse {

	/**
	 * active_status, inactive_type, service_type and service_status are ints, so each reads 0 when
	 * its key is missing rather than signalling absence.
	 */
	@SerializedName("active_status")
	@Expose
	private int active_status;
	@SerializedName("inactive_type")
	@Expose
	private int inactive_type;
	/**
	 * These are nested objects that stay null when the reply omits them, so callers check them
	 * before reading their fields.
	 */
	@SerializedName("row_bid")
	@Expose
	private RowBidDataModel row_bid;

	@SerializedName("app_update_info")
	@Expose
	private AppUpdateInfoDataModel app_update_info;
	

	@SerializedName("body")
	@Expose
	private String body;

	/**
	 * mobile, client_mobile and mechanic_mobile come from separate keys, and each getter returns
	 * only its own field.
	 */
	@SerializedName("mobile")
	@Expose
	private String mobile;
	@SerializedName("user_id")
	@Expose
	private String user_id;


	@SerializedName("support_number")
	@Expose
	private String support_number;
	@SerializedName("service_type")
	@Expose
	private int service_type;
	@SerializedName("client_mobile")
	@Expose
	private String client_mobile;
	@SerializedName("mechanic_mobile")
	@Expose
	private String mechanic_mobile;

	@SerializedName("profile_img")
	@Expose
	private String profile_img;

	@SerializedName("reserves_nums")
	@Expose
	private String reserves_nums;

	@SerializedName("ecu_id")
	@Expose
	private String ecu_id;
	@SerializedName("device_serial")
	@Expose
	private String device_serial;

	@SerializedName("service_status")
	@Expose
	private int service_status;


	/**
	 * rank is text here, unlike the double rank in RegisterStep1Response.
	 */
	@SerializedName("rank")
	@Expose
	private String rank;


	public GetServiceStatusResponse(boolean success, String message, int status) {
		super(success, message, status);
	}

	/**
	 * Forwards to EnhancedResponse unchanged.
	 */
	@Override
	public int getStatus() {
		return super.getStatus();
	}

	public String getRank() {
		return rank;
	}

	public int getService_status() {
		return service_status;
	}
	public String getProfile_img() {
		return profile_img;
	}

	public RowBidDataModel getRow_bid() {
		return row_bid;
	}

	public AppUpdateInfoDataModel getApp_update_info() {
		return app_update_info;
	}

	public int getActive_status() {
		return active_status;
	}

	public String getReserves_nums() {
		return reserves_nums;
	}

	public int getInactive_type() {
		return inactive_type;
	}

	public String getBody() {
		return body;
	}

	public String getMobile() {
		return mobile;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getSupport_number() {
		return support_number;
	}

	public int getService_type() {
		return service_type;
	}

	public String getClient_mobile() {
		return client_mobile;
	}

	public String getMechanic_mobile() {
		return mechanic_mobile;
	}

	public String getEcu_id() {
		return ecu_id;
	}

	public String getDevice_serial() {
		return device_serial;
	}
}
