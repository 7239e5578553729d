/*
 * Reply to the bill submission, carrying the appointment id that commitBill copies into its
 * AppointBillEvent.
 */
package com.drabevik.tongxue.model.appoint;

import com.drabevik.tongxue.model.net.NetworkResponse;

public class AppointBillResponse extends NetworkResponse {

	private String appointId;

	public void setAppointId(String appointId) {
		this.appointId = appointId;
	}

	public String getAppointId() {
		return appointId;
	}

}
