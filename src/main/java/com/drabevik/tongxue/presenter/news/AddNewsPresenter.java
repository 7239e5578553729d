/*
 * Declares how a post is published to a class: a raw commit carrying every request field, plus
 * shortcuts for text, a list of pictures, or a video with its screenshot.
 */
package com.drabevik.tongxue.presenter.news;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.view.news.AddNewsView;

import java.util.List;

public interface AddNewsPresenter extends MvpPresenter<AddNewsView> {

    void commit(long classId, int identity, long userId, int infoType, String content, int isTop, String mediaType, String imageUrls, String videoScreenUrl, String videoUrl);

    void commitText(long classId, String content);

    void commitPic(long classId,String content,List<String> picList);

    void commitVid(long classId,String content,String VideoPath,String pic);
}
