/*
 * Load-more view for pages of Post items that also receives a person's home-page response and the
 * outcomes of deleting or reporting a post.
 */
package com.drabevik.tongxue.view.circle;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreView;
import com.drabevik.tongxue.model.circle.PersonHomePageResponse;
import com.drabevik.tongxue.model.entity.Post;

import java.util.List;

public interface HotPostView extends MvpLoadMoreView<List<Post>>{
    void fetchPersonHomePageSucc(PersonHomePageResponse response);
    void deletePost();
    void reportSucc();

}
