/*
 * A ScrollView under another name whose two constructors just pass through, so it behaves like
 * ScrollView.
 */
package com.drabevik.tongxue.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollview extends ScrollView {

    public MyScrollview(Context context) {
        super(context);
    }

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
