package com.drabevik.tongxue.model.net;

/**
 * Envelope of a paged list reply.
 */
public class ListResponse extends NetworkResponse {

    private int totalRecord;

    public int getTotalRecord() {
        return totalRecord;
    }
}
