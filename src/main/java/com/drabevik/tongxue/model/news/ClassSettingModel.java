/*
 * One call taking the class id with the caller's identity code and user id.
 */
package com.drabevik.tongxue.model.news;

import com.drabevik.tongxue.model.CommonModel;

/**
 * 班级设置：退出班级
 */
public interface ClassSettingModel extends CommonModel {

    void exitClass(long classId, int identity, long userId);
}
