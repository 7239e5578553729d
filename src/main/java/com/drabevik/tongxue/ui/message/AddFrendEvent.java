/*
 * Bus event carrying an openim user id; getClientSuccMsg returns null for the client success
 * message.
 */
package com.drabevik.tongxue.ui.message;

import com.drabevik.tongxue.model.entity.BusEvent;

public class AddFrendEvent extends BusEvent {

    String openimUserid;

    public String getOpenimUserid() {
        return openimUserid;
    }

    public void setOpenimUserid(String openimUserid) {
        this.openimUserid = openimUserid;
    }

    @Override
    public String getClientSuccMsg() {
        return null;
    }
}
