/*
 * Shows text in one custom font loaded from the app assets and cached in a static field shared by
 * all instances. Each constructor calls init, which applies the cached font at once. While the
 * font is still null, init loads it on a new thread and posts back through the handler.
 */
package com.drabevik.tongxue.ui.base;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

public class TTFTextView extends TextView {

    private static Typeface typeface;
    /**
     * Bound to the constructing thread's looper, so the posted setTypeface runs there rather than
     * on the loader thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (typeface != null) setTypeface(typeface);
        }
    };

    public TTFTextView(Context context) {
        super(context);
        init();
    }

    public TTFTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TTFTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (typeface == null) {
            new Thread() {
                @Override
                public void run() {
                    typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/cfont.TTF");
                    mHandler.sendEmptyMessage(0);
                }
            }.start();
        } else {
            setTypeface(typeface);
        }
    }
}
