/*
 * Reply carrying one Child, read through getChild with no setter.
 */
package com.drabevik.tongxue.model.user;

import com.drabevik.tongxue.model.entity.Child;
import com.drabevik.tongxue.model.net.NetworkResponse;

public class UpdateChildResponse extends NetworkResponse {
    private Child child;

    public Child getChild() {
        return child;
    }

}
