/*
 * Supplies a fixed client success message for bus events that need no custom text.
 */
package com.drabevik.tongxue.model.net;

import com.drabevik.tongxue.model.entity.BusEvent;

public class DefaultBusEvent extends BusEvent {
    @Override
    public String getClientSuccMsg() {
        return "请求成功";
    }
}
