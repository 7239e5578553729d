/*
 * Holds one page of appointments returned for fetchAppoints; onSucc attaches this list to
 * AppointListEvent as it is.
 */
package com.drabevik.tongxue.model.appoint;

import com.drabevik.tongxue.model.entity.Appoint;
import com.drabevik.tongxue.model.net.ListResponse;

import java.util.List;

public class AppointListResponse extends ListResponse {

	private List<Appoint> appoints;

	public void setAppoints(List<Appoint> appoints) {
		this.appoints = appoints;
	}

	public List<Appoint> getAppoints() {
		return appoints;
	}

}
