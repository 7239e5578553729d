/*
 * Load-more view paging a post's PostComment list. It also receives callbacks for the post detail
 * load, with success and failure, and for comment submission with its result or failure. Further
 * callbacks cover reporting, deleting a post or comment, two praise pairs and a person's home
 * page.
 */
package com.drabevik.tongxue.view.circle;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreView;
import com.drabevik.tongxue.model.circle.PersonHomePageResponse;
import com.drabevik.tongxue.model.circle.PostDetailResponse;
import com.drabevik.tongxue.model.entity.PostComment;

import java.util.List;

public interface NewPostDetailsView extends MvpLoadMoreView<List<PostComment>> {
    void fetchPostDetailSucc(PostDetailResponse response);
    void fetchPostDetailFail();
    void commentSucc(PostComment response);
    void commentFail();
    void reportSucc();
    void deletePost();
    void canclePraiseSucc();
    void praiseSucc();
    void deleteComment();

    void fetchPersonHomePageSucc(PersonHomePageResponse response);

    void praisePostSucc();
    void canclePostPraiseSucc();
}
