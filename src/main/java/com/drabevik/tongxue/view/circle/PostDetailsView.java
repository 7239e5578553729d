/*
 * Plain MVP view for post detail without paging: it receives the detail response, the newly
 * created comment, and the outcomes of report, delete and praise toggles.
 */
package com.drabevik.tongxue.view.circle;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.drabevik.tongxue.model.circle.PostDetailResponse;
import com.drabevik.tongxue.model.entity.PostComment;

public interface PostDetailsView extends MvpView {
    void fetchPostDetailSucc(PostDetailResponse response);
    void commentSucc(PostComment response);
    void reportSucc();
    void deletePost();
    void canclePraiseSucc();
    void praiseSucc();
}
