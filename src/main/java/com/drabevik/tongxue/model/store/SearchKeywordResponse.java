package com.drabevik.tongxue.model.store;

import com.drabevik.tongxue.model.net.NetworkResponse;

/**
 * Keyword suggestions of a course or event search.
 */
public class SearchKeywordResponse extends NetworkResponse {
    private String[] result;

    public String[] getResult() {
        return result;
    }
}
