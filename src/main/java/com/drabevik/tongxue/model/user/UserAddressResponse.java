/*
 * Reply carrying one Address, exposed read-only through getAddress.
 */
package com.drabevik.tongxue.model.user;

import com.drabevik.tongxue.model.entity.Address;
import com.drabevik.tongxue.model.net.NetworkResponse;

public class UserAddressResponse extends NetworkResponse {
    private Address address;

    public Address getAddress() {
        return address;
    }

}
