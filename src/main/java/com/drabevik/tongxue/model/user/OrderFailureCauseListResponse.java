/*
 * Response object carrying an array of reason strings, read and written through getCauses and
 * setCauses, which map to the reasons field.
 */
package com.drabevik.tongxue.model.user;

import com.drabevik.tongxue.model.net.NetworkResponse;

public class OrderFailureCauseListResponse extends NetworkResponse{
    /**
     * 原因列表
     */
    private String[] reasons;

    public String[] getCauses() {
        return reasons;
    }

    public void setCauses(String[] causes) {
        this.reasons = causes;
    }
}
