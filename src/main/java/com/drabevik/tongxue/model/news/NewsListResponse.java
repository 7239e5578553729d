/*
 * Extends ListResponse with the Infocenter items that fetchNews copies into NewsListEvent.
 */
package com.drabevik.tongxue.model.news;

import com.drabevik.tongxue.model.entity.Infocenter;
import com.drabevik.tongxue.model.net.ListResponse;

import java.util.List;

public class NewsListResponse extends ListResponse {
    private List<Infocenter> infocenters;

    public List<Infocenter> getInfocenters() {
        return infocenters;
    }
}
