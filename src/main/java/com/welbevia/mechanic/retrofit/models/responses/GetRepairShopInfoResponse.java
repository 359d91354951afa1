/*
 * Holds a repair shop summary: balance, viral code, invite counts, the blue tick flag, the waiting
 * count and the shop name. Balance and waiting_count stay strings, while the counts and the flag
 * are ints that read 0 when their keys are absent.
 */
package com.welbevia.mechanic.retrofit.models.responses;

public class GetRepairShopInfoResponse extends EnhancedResponse {
	String balance;
	String viral_code;
	int invited_count;
	int has_blue_tick;
	int all_invite_counts;
	String waiting_count;
	String shop_name;

	public GetRepairShopInfoResponse(boolean success, String message, int status) {
		super(success, message, status);
	}

	public String getBalance() {
		return balance;
	}

	/**
	 * Plain forwarding overrides with no added behaviour.
	 */
	@Override
	public String getMessage() {
		return super.getMessage();
	}

	@Override
	public int getStatus() {
		return super.getStatus();
	}

	public String getViral_code() {
		return viral_code;
	}

	public int getInvited_count() {
		return invited_count;
	}

	public int getHas_blue_tick() {
		return has_blue_tick;
	}

	public int getAll_invite_counts() {
		return all_invite_counts;
	}

	public String getWaiting_count() {
		return waiting_count;
	}

	public String getShop_name() {
		return shop_name;
	}
}
