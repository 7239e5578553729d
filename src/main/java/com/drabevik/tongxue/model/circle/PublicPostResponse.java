/*
 * Network response holding a single Post, exposed by getPosts and null when not set.
 */
package com.drabevik.tongxue.model.circle;

import com.drabevik.tongxue.model.entity.Post;
import com.drabevik.tongxue.model.net.NetworkResponse;

public class PublicPostResponse extends NetworkResponse {
    private Post posts;

    public Post getPosts() {
        return posts;
    }

}
