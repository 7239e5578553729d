/*
 * Network response that carries an Alipay payment-info string for the client. The payinfo field
 * starts with a preset non-null string, so getPayinfo returns that value until setPayinfo replaces
 * it.
 */
package com.drabevik.tongxue.model.store;

import com.drabevik.tongxue.model.net.NetworkResponse;

public class AlipayPreResponse extends NetworkResponse {

    private String payinfo="\"partner=\\\"PARTNER_ID_PLACEHOLDER\\\"&seller_id=\\\"seller@shop.example\\\"&out_trade_no=\\\"160418101357894637\\\"&subject=\\\"测试课程\\\"&body=\\\"测试课程\\\"&total_fee=\\\"0.01\\\"&notify_url=\\\"http://pay.shop.example/v2/txpay/alipayNotify.json\\\"&service=\\\"mobile.securitypay.pay\\\"&payment_type=\\\"1\\\"&_input_charset=\\\"utf-8\\\"&it_b_pay=\\\"30m\\\"&sign=\\\"SIGNATURE_PLACEHOLDER\\\"&sign_type=\\\"RSA\\null}";

    public String getPayinfo() {
        return payinfo;
    }

    public void setPayinfo(String payinfo) {
        this.payinfo = payinfo;
    }
}
