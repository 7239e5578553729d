/*
 * Network reply that carries one Praise, which callers read through getPraise and cannot replace.
 */
package com.drabevik.tongxue.model.news;

import com.drabevik.tongxue.model.entity.Praise;
import com.drabevik.tongxue.model.net.NetworkResponse;

public class PraiseResponse extends NetworkResponse {
    private Praise praise;

    public Praise getPraise() {
        return praise;
    }
}
