/*
 * Holds the saved second registration step: service type, manager and shop names, mobile units,
 * shop phone, capacity and one work-hours string per weekday. The fields carry no annotations, so
 * under Gson's default naming each JSON key must match the field name exactly.
 */
package com.welbevia.mechanic.retrofit.models.responses;

public class GetRegisterStep2Response extends EnhancedResponse {
	int service_type;
	String manager_name;
	String shop_name;
	String mobile_units;
	String repair_shop_phone;
	String capacity;
	String repair_shop_sat_st, repair_shop_sun_st, repair_shop_mon_st, repair_shop_tue_st,
			repair_shop_wed_st, repair_shop_thu_st, repair_shop_fri_st;


	public GetRegisterStep2Response(boolean success, String message, int status) { super(success, message, status);	}


	public int getService_type() {
		return service_type;
	}

	public String getCapacity() {
		return capacity;
	}

	public String getManager_name() {
		return manager_name;
	}

	public String getMobile_units() {
		return mobile_units;
	}

	public String getRepair_shop_phone() {
		return repair_shop_phone;
	}

	public String getShop_name() {
		return shop_name;
	}

	/** The saved work hours, Saturday first, as WeekHours reads them. */
	public String[] getWeek() {
		// Builds a new seven-element array on each call, from index 0 for Saturday to 6 for
		// Friday; a missing day key leaves a null entry.
		return new String[]{repair_shop_sat_st, repair_shop_sun_st, repair_shop_mon_st, repair_shop_tue_st,
				repair_shop_wed_st, repair_shop_thu_st, repair_shop_fri_st};
	}
}
