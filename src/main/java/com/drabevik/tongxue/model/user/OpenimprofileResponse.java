/*
 * Reply carrying a list of OpenimproUser; unlike most replies here it has a setter, so callers can
 * swap in another list after parsing.
 */
package com.drabevik.tongxue.model.user;

import com.drabevik.tongxue.model.entity.OpenimproUser;
import com.drabevik.tongxue.model.net.NetworkResponse;

import java.util.List;

public class OpenimprofileResponse extends NetworkResponse {
    private List<OpenimproUser> users;

    public List<OpenimproUser> getUsers() {
        return users;
    }

    public void setUsers(List<OpenimproUser> users) {
        this.users = users;
    }

}
