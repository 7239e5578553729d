/*
 * Response bean holding a single myCircles list of Circle entries, without the recomCircles list
 * that CircleResponse also carries.
 */
package com.drabevik.tongxue.model.circle;

import com.drabevik.tongxue.model.entity.Circle;
import com.drabevik.tongxue.model.net.NetworkResponse;

import java.util.List;

public class CircleMyResponse extends NetworkResponse {


    private List<Circle> myCircles;

    public List<Circle> getMyCircles() {
        return myCircles;
    }

    public void setMyCircles(List<Circle> myCircles) {
        this.myCircles = myCircles;
    }
}
