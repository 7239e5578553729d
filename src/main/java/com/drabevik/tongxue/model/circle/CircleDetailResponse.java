/*
 * Response bean that pairs one Circle with a list of PostPraise entries held as members, on top of
 * the fields NetworkResponse already carries. The getters return the stored references unchanged,
 * so a field never set reads as null.
 */
package com.drabevik.tongxue.model.circle;

import com.drabevik.tongxue.model.entity.Circle;
import com.drabevik.tongxue.model.entity.PostPraise;
import com.drabevik.tongxue.model.net.NetworkResponse;

import java.util.List;

public class CircleDetailResponse extends NetworkResponse {

    private Circle circle;
    private List<PostPraise> members;


    public List<PostPraise> getMembers() {
        return members;
    }

    public void setMembers(List<PostPraise> members) {
        this.members = members;
    }

    public Circle getCircle() {
        return circle;
    }

    public void setCircle(Circle circle) {
        this.circle = circle;
    }
}
