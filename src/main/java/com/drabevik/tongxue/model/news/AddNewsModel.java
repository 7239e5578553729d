/*
 * Contract for posting one item: class, identity and user ids plus text and media fields passed as
 * strings.
 */
package com.drabevik.tongxue.model.news;

import com.drabevik.tongxue.model.CommonModel;

/**
 * 发布班级动态
 */
public interface AddNewsModel extends CommonModel {

    void commit(long classId, int identity, long userId, String infoType, String content, String mediaType,
                String imageUrls, String videoScreenUrl, String videoUrl);
}
