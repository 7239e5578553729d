/*
 * Reply carrying one User, read-only to callers; it has the same shape as UserInfoResponse.
 */
package com.drabevik.tongxue.model.user;

import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.net.NetworkResponse;

public class UserResponse extends NetworkResponse {
    private User user;

    public User getUser() {
        return user;
    }

}
