/*
 * Paged ListResponse that adds one list of PostPraise entries as praises. The accessors store and
 * return that reference unchanged, so an unset list reads as null.
 */
package com.drabevik.tongxue.model.circle;

import com.drabevik.tongxue.model.entity.PostPraise;
import com.drabevik.tongxue.model.net.ListResponse;

import java.util.List;

public class CircleListPraiseResponse extends ListResponse {
    private List<PostPraise> praises;

    public List<PostPraise> getPraises() {
        return praises;
    }

    public void setPraises(List<PostPraise> praises) {
        this.praises = praises;
    }
}
