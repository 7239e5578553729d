package com.drabevik.tongxue.model.entity;

/**
 * Base of every EventBus event: status 0 is success, 1 failure; msg is shown to the user.
 */
public abstract class BusEvent {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * The text a successful call reports.
     */
    public abstract String getClientSuccMsg();
}
