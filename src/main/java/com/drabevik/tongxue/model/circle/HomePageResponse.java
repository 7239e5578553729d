/*
 * Adds no fields; it reuses ListResponse as its own named reply type.
 */
package com.drabevik.tongxue.model.circle;

import com.drabevik.tongxue.model.net.ListResponse;

public class HomePageResponse extends ListResponse {
}
