/*
 * Wraps one service's details with a bid status and an offer amount, and adds shortcut getters
 * that read through the nested ServiceDataModel.
 */
package com.welbevia.mechanic.retrofit.models.responses;

import com.welbevia.mechanic.retrofit.models.datamodels.ServiceDataModel;

public class GetServiceInfoResponse extends EnhancedResponse {
	ServiceDataModel service;
	int bid_status;
	int offer_amount;


	public GetServiceInfoResponse(boolean success, String message, int status) {
		super(success, message, status);
	}


	/**
	 * Converts the int to text, so a missing offer_amount yields "0" rather than null.
	 */
	public String getOffer_amount() {
		return String.valueOf(offer_amount);
	}

	public ServiceDataModel getService() {
		return service;
	}

	public int getBid_status() {
		return bid_status;
	}

	/**
	 * This and the following shortcuts dereference service directly, so the reply must contain the
	 * service object.
	 */
	public String getModule_state() {
		return service.getModule_state();
	}

	public String getMobile() {
		return service.getMobile();
	}


	public String getEcu_id() {
		return service.getEcu_id();
	}

	public String getDevice_serial() {
		return service.getDevice_serial();
	}

	public String getName() {
		return service.getName();
	}

	/**
	 * Also needs client_service and its user to be present; the id is turned into text with
	 * String.valueOf.
	 */
	public String getDriver_id() {
		return String.valueOf(service.getClient_service().getUser().getId());
	}

	public String getChannel_name() {
		return service.getChannel_name();
	}

	/**
	 * Needs client_service, its vehicle and that vehicle's model to be present.
	 */
	public String getCarName() {
		return service.getClient_service().getVehicle().getModel().getName();
	}

	public String getVehicle_tag() {
		return service.getVehicle_tag();
	}
}
