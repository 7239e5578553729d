/*
 * A NoScrollGridView with only the two standard constructors; it measures and behaves exactly like
 * its parent.
 */
package com.drabevik.tongxue.ui.base;

import android.content.Context;
import android.util.AttributeSet;

public class NoScrollGridView_copy extends NoScrollGridView {

    public NoScrollGridView_copy(Context context) {
        super(context);
    }

    public NoScrollGridView_copy(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
