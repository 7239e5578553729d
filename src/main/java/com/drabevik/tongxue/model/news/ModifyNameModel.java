/*
 * Takes class id, identity code, user id and the new nickname in one call.
 */
package com.drabevik.tongxue.model.news;

import com.drabevik.tongxue.model.CommonModel;

/**
 * 修改在班级中的昵称
 */
public interface ModifyNameModel extends CommonModel {

    void modifyname(long classId, int identity, long userId, String nickname);
}
