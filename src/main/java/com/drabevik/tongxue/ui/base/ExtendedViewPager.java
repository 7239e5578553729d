/*
 * A ViewPager with only the two standard constructors, so it can be built from code or inflated
 * from XML.
 */
package com.drabevik.tongxue.ui.base;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager of the image viewers, paging TouchImageViews.
 */
public class ExtendedViewPager extends ViewPager {

    public ExtendedViewPager(Context context) {
        super(context);
    }

    public ExtendedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
