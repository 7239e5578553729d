/*
 * Paged reply of GrowthAlbum items; ListResponse supplies the paging data and this class adds the
 * list.
 */
package com.drabevik.tongxue.model.user;

import com.drabevik.tongxue.model.entity.GrowthAlbum;
import com.drabevik.tongxue.model.net.ListResponse;

import java.util.List;

public class GrowthMainResponse extends ListResponse {
    private List<GrowthAlbum> growthrecords;

    public List<GrowthAlbum> getGrowthrecords() {
        return growthrecords;
    }

}
