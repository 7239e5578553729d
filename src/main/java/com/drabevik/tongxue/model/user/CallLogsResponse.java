/*
 * Reply carrying a list of CallLog in the field calllogs, exposed through a getter only.
 */
package com.drabevik.tongxue.model.user;

import com.drabevik.tongxue.model.entity.CallLog;
import com.drabevik.tongxue.model.net.NetworkResponse;

import java.util.List;

public class CallLogsResponse extends NetworkResponse {
    private List<CallLog> calllogs;

    public List<CallLog> getCalllogs() {
        return calllogs;
    }

}
