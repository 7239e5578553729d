/*
 * Presenter contract for MainView covering three actions: loading initial reference data,
 * registering a device, and adding a friend.
 */
package com.drabevik.tongxue.presenter;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.model.entity.DevicePhone;
import com.drabevik.tongxue.view.MainView;

public interface NewUserDateilNewPresenter extends MvpPresenter<MainView>{
    /**
     * 获取初始化数据
     */
    void fetchInitData();

    /**
     * 注册设备
     */
    void registDevice(DevicePhone devicePhone);

    /**
     * The implementation pairs this IM id with the stored user's openim id.
     */
    void addFrend(String imId);
}
