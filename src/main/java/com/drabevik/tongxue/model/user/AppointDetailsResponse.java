/*
 * Reply pairing one Appoint with a cancelCause string, both read-only; the cause is held apart
 * from the appoint object.
 */
package com.drabevik.tongxue.model.user;

import com.drabevik.tongxue.model.entity.Appoint;
import com.drabevik.tongxue.model.net.NetworkResponse;

public class AppointDetailsResponse extends NetworkResponse {
    private Appoint appoint;
    private String cancelCause;

    public Appoint getAppoint() {
        return appoint;
    }

    public String getCancelCause() {
        return cancelCause;
    }

}
