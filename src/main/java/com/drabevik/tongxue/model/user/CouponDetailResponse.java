package com.drabevik.tongxue.model.user;

import com.drabevik.tongxue.model.entity.Coupon;
import com.drabevik.tongxue.model.entity.Store;
import com.drabevik.tongxue.model.net.NetworkResponse;

/**
 * A coupon with the store it is shown for and the number of stores where it applies.
 */
public class CouponDetailResponse extends NetworkResponse {
    private Coupon coupon;
    private Store store;
    private int countFitStore;

    public Coupon getCoupon() {
        return coupon;
    }

    public Store getStore() {
        return store;
    }

    public int getCountFitStore() {
        return countFitStore;
    }
}
