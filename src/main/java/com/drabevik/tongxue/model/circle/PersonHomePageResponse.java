/*
 * Paged ListResponse that adds a user, typed as a PostPraise entry, and an int count of circles.
 * The count stays zero unless it is set, and the user stays null unless it is set.
 */
package com.drabevik.tongxue.model.circle;

import com.drabevik.tongxue.model.entity.PostPraise;
import com.drabevik.tongxue.model.net.ListResponse;

public class PersonHomePageResponse extends ListResponse {

    private PostPraise user;
    private int countMyCircle;

    public PostPraise getUser() {
        return user;
    }

    public void setUser(PostPraise user) {
        this.user = user;
    }

    public int getCountMyCircle() {
        return countMyCircle;
    }

    public void setCountMyCircle(int countMyCircle) {
        this.countMyCircle = countMyCircle;
    }
}
