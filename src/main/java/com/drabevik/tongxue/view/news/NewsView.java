/*
 * Load-more class news feed view. Besides pages of Infocenter posts, it learns whether a logged-in
 * feed is loading, how praising, unpraising, commenting and deleting posts or comments went,
 * whether the class list loaded, and when fetching a single member failed.
 */
package com.drabevik.tongxue.view.news;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreView;
import com.drabevik.tongxue.model.entity.ClassInfo;
import com.drabevik.tongxue.model.entity.Icomment;
import com.drabevik.tongxue.model.entity.Infocenter;
import com.drabevik.tongxue.model.entity.Praise;

import java.util.List;

/**
 * Class news feed; isLogin/showNotLogin tell whether a logged-in user's feed is being loaded.
 */
public interface NewsView extends MvpLoadMoreView<List<Infocenter>> {
    void isLogin();

    void showNotLogin();

    void praiseSucc(Praise praise);

    void praiseFail();

    void praise_cancleSucc();

    void praise_cancleFail();

    void deleteCommentSucc();

    void deleteCommentFail();

    void commentSucc(Icomment comment);

    void commentFail();

    void deleteNewsSucc();

    void deleteNewsFail();

    void fetchClassListSucc(List<ClassInfo> list);

    void fetchClassListFail();

    void getSingleMemberFail();
}
