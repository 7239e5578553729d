/*
 * Response with no fields beyond those inherited from NetworkResponse.
 */
package com.drabevik.tongxue.model.appoint;

import com.drabevik.tongxue.model.net.NetworkResponse;

public class AppointResponse extends NetworkResponse {
}
