/*
 * Holds the saved fifth registration step: a speciality string, an integer diag_skill that stays 0
 * when absent, and a free-text description.
 */
package com.welbevia.mechanic.retrofit.models.responses;

public class GetRegisterStep5Response extends EnhancedResponse {
	String speciality;
	int diag_skill;
	String description;

	public GetRegisterStep5Response(boolean success, String message, int status) { super(success, message, status);	}

	public String getSpeciality() {
		return speciality;
	}

	public int getDiag_skill() {
		return diag_skill;
	}

	public String getDescription() {
		return description;
	}
}
