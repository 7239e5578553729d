/*
 * List response that pairs one Circle with a list of Post entries; each getter returns null when
 * its field was never set.
 */
package com.drabevik.tongxue.model.circle;

import com.drabevik.tongxue.model.entity.Circle;
import com.drabevik.tongxue.model.entity.Post;
import com.drabevik.tongxue.model.net.ListResponse;

import java.util.List;

public class PostListResponse extends ListResponse {
    private Circle circle;
    private List<Post> postsList;

    public Circle getCircle() {
        return circle;
    }

    public List<Post> getPostsList() {
        return postsList;
    }

}
