/*
 * List response carrying a list of Msg entries; getMsgList returns null when none was set.
 */
package com.drabevik.tongxue.model.circle;

import com.drabevik.tongxue.model.entity.Msg;
import com.drabevik.tongxue.model.net.ListResponse;

import java.util.List;

public class FetchListMessageResponse extends ListResponse {
    private List<Msg> msgList;

    public List<Msg> getMsgList() {
        return msgList;
    }

}
