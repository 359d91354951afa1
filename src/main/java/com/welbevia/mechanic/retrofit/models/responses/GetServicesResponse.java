/*
 * Holds a service list reply: the list of ServiceDataModel2 entries, plus a service type, a
 * service id, an offer amount and a bid status.
 */
package com.welbevia.mechanic.retrofit.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welbevia.mechanic.retrofit.models.datamodels.ServiceDataModel2;

import java.util.ArrayList;

public class GetServicesResponse extends EnhancedResponse {

	@SerializedName("services")
	@Expose
	private ArrayList<ServiceDataModel2> services;
	@SerializedName("service_type")
	@Expose
	private int service_type;
	@SerializedName("service_id")
	@Expose
	private String service_id;


	/**
	 * offer_amount and bid_status are strings in this reply, unlike the ints that
	 * GetServiceInfoResponse holds under the same names.
	 */
	@SerializedName("offer_amount")
	@Expose
	private String offer_amount;
	@SerializedName("bid_status")
	@Expose
	private String  bid_status;

	public GetServicesResponse(boolean success, String message, int status) {
		super(success, message, status);
	}

	public ArrayList<ServiceDataModel2> getServices() {
		return services;
	}

	public String getService_id() {
		return service_id;
	}

	public String getOffer_amount() {
		return offer_amount;
	}

	public String getBid_status() {
		return bid_status;
	}

	/**
	 * Turns the int into text, so an absent key gives "0".
	 */
	public String getService_type() {
		return String.valueOf(service_type);
	}
}
