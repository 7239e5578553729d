/*
 * Load-more view for pages of Post items, with extra callbacks for a loaded Circle and for the
 * outcomes of deleting, reporting, praising, cancelling praise and joining.
 */
package com.drabevik.tongxue.view.circle;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreView;
import com.drabevik.tongxue.model.entity.Circle;
import com.drabevik.tongxue.model.entity.Post;

import java.util.List;

public interface CirclePostDetailView extends MvpLoadMoreView<List<Post>> {

    void deletePost();

    void reportSucc();

    void fetchCicle(Circle circle);

    void canclePraiseSucc();

    void praiseSucc();


    void joinCircleSucc();


}
