/*
 * Paged ListResponse that adds one list of PostPraise entries as members. The accessors store and
 * return that reference unchanged, so an unset list reads as null.
 */
package com.drabevik.tongxue.model.circle;

import com.drabevik.tongxue.model.entity.PostPraise;
import com.drabevik.tongxue.model.net.ListResponse;

import java.util.List;

public class CircleListMemberResponse extends ListResponse {
    private List<PostPraise> members;

    public List<PostPraise> getMembers() {
        return members;
    }

    public void setMembers(List<PostPraise> members) {
        this.members = members;
    }
}
