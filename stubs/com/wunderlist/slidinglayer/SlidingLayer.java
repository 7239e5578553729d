// Stand-in for com.wunderlist.slidinglayer.SlidingLayer (wunderlist SlidingLayer library): a FrameLayout holding the sliding panel's content.
package com.wunderlist.slidinglayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SlidingLayer extends FrameLayout {

    public SlidingLayer(Context context) {
        super(context);
    }

    public SlidingLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
