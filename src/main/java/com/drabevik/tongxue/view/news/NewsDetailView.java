/*
 * View of a single news post, told how each action on it went: deleting the post, praising or
 * unpraising, deleting a comment and commenting.
 */
package com.drabevik.tongxue.view.news;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.drabevik.tongxue.model.entity.Icomment;
import com.drabevik.tongxue.model.entity.Praise;

public interface NewsDetailView extends MvpView {
    void deleteNewsSucc();

    void deleteNewsFail();

    void praiseSucc(Praise praise);

    void praiseFail();

    void praise_cancleSucc();

    void praise_cancleFail();

    void deleteCommentSucc();

    void deleteCommentFail();

    void commentSucc(Icomment comment);

    void commentFail();
}
