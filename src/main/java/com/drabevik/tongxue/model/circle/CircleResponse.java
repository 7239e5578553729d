/*
 * Response bean with two separate Circle lists, myCircles and recomCircles. Each list is set and
 * read on its own, and either one stays null if it was never set.
 */
package com.drabevik.tongxue.model.circle;

import com.drabevik.tongxue.model.entity.Circle;
import com.drabevik.tongxue.model.net.NetworkResponse;

import java.util.List;

public class CircleResponse extends NetworkResponse {

    private List<Circle> myCircles;
    private List<Circle> recomCircles;

    public List<Circle> getMyCircles() {
        return myCircles;
    }

    public void setMyCircles(List<Circle> myCircles) {
        this.myCircles = myCircles;
    }

    public List<Circle> getRecomCircles() {
        return recomCircles;
    }

    public void setRecomCircles(List<Circle> recomCircles) {
        this.recomCircles = recomCircles;
    }
}
