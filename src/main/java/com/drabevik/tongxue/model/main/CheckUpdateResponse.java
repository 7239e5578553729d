/*
 * Adds nothing to NetworkResponse; a reply parsed into it fills only the inherited fields.
 */
package com.drabevik.tongxue.model.main;

import com.drabevik.tongxue.model.net.NetworkResponse;

public class CheckUpdateResponse extends NetworkResponse {
}
