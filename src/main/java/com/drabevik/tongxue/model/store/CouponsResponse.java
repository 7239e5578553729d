/*
 * Network reply carrying a list of Coupon; getCoupons hands back the held list itself, and there
 * is no setter beside it.
 */
package com.drabevik.tongxue.model.store;

import com.drabevik.tongxue.model.entity.Coupon;
import com.drabevik.tongxue.model.net.NetworkResponse;

import java.util.List;

public class CouponsResponse extends NetworkResponse {
    private List<Coupon> coupons;

    public List<Coupon> getCoupons() {
        return coupons;
    }

}
