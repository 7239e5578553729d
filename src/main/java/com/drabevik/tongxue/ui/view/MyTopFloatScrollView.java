/*
 * Reports the vertical scroll offset to a registered listener, both while the user touches the
 * view and while it keeps moving after release. Each touch event reports the current offset. On
 * finger lift, a delayed message starts a polling loop that re-reads the offset every 5 ms until
 * two reads match, reporting each read.
 */
package com.drabevik.tongxue.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 监听滚动的ScrollView
 * 可以监听滚动事件
 */
public class MyTopFloatScrollView extends ScrollView {
	private OnScrollListener onScrollListener;
	/**
	 * Offset seen at the previous poll; polling stops once a new read equals it.
	 */
	private int lastScrollY;

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			int scrollY = getScrollY();

			//此时的距离和记录下的距离不相等，在隔5毫秒给handler发送消息
			if (lastScrollY != scrollY) {
				lastScrollY = scrollY;
				handler.sendMessageDelayed(handler.obtainMessage(), 5);
			}
			//在滚动的过程中，随时响应onscroll方法
			if (onScrollListener != null) {

				onScrollListener.onScroll(scrollY);
			}
		}
	};

	public MyTopFloatScrollView(Context context) {
		super(context, null);
	}

	public MyTopFloatScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyTopFloatScrollView(Context context, AttributeSet attrs,
                                int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (onScrollListener != null) {
			lastScrollY = getScrollY();
			onScrollListener.onScroll(lastScrollY);
		}

		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			// Starts the poll loop; the listener gets at least one more report even when no
			// further scrolling follows.
			handler.sendMessageDelayed(handler.obtainMessage(), 20);
			break;

		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	public interface OnScrollListener {
		void onScroll(int scrollY);
	}

}
