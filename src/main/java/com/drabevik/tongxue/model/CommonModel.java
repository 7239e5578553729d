package com.drabevik.tongxue.model;

import android.content.Context;

import de.greenrobot.event.EventBus;

import java.util.Set;

/**
 * Models return nothing directly; results reach callers as events posted on getEventBus().
 */
public interface CommonModel {

	/**
	 * Interface constants are implicitly public static final, so every model shares this page
	 * size.
	 */
	static final int PAGE_SIZE = 20;

	/**
	 * 获得上下文
	 * @return Context 对象
	 */
	Context getCtx();

	/**
	 * eventBus事件通知
	 * @return 通知对象
	 */
	EventBus getEventBus();

	/**
	 * 取消发送
	 */
	void cancelAllReq();

	/**
	 * 获得网络错误信息
	 * @return 错误描述
	 */
	String getNetworkErrorMsg();

	/**
	 * 获得服务器错误信息
	 * @return 错误描述
	 */
	String getServerErrorMsg();

	/**
	 * 获得请求Tag
	 * @return 集合
	 */
	Set<String> getTags();

	/**
	 * 获得渠道信息
	 * @return 描述
	 */
	String getChannel();

}
