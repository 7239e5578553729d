/*
 * Adds nothing to NoScrollGridView beyond its two constructors, so inflation from XML and creation
 * in code both get NoScrollGridView's behaviour.
 */
package com.drabevik.tongxue.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.drabevik.tongxue.ui.base.NoScrollGridView;

/**
 * Full-height GridView for use inside a ScrollView.
 */
public class MyGridView extends NoScrollGridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
