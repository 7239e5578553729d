/*
 * Lays out visible children in rows. onMeasure computes the total size by wrapping whenever the
 * next child would pass the available width, and onLayout repeats the same walk to place them.
 * Children that are GONE are skipped in both passes, and the spacing setters request a new layout.
 */
package com.drabevik.tongxue.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Lays its children out left to right, starting a new row when the next child does not fit.
 */
public class FlowLayout extends ViewGroup {
    /**
     * Gap added after each child within a row; the vertical one is added between rows.
     */
    private int mHorizontalSpacing;
    private int mVerticalSpacing;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmHorizontalSpacing(int horizontalSpacing) {
        mHorizontalSpacing = horizontalSpacing;
        requestLayout();
    }

    public void setmVerticalSpacing(int verticalSpacing) {
        mVerticalSpacing = verticalSpacing;
        requestLayout();
    }

    public void addViews(List<View> views) {
        for (View view : views) {
            addView(view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED width (e.g. measure(0, 0)) puts everything on one row.
        boolean wraps = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        // Width left for children after padding; e.g. a size of 300 with 10 padding each side
        // leaves 280.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, rowHeight = 0, height = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth();
            // x > 0 keeps a child wider than the row on the current row instead of leaving an
            // empty row before it. For example, with maxWidth 280, spacing 10 and three children
            // of width 100, x is 220 after two, and 220+100 > 280 starts a new row for the third.
            if (wraps && x > 0 && x + cw > maxWidth) {
                height += rowHeight + mVerticalSpacing;
                x = 0;
                rowHeight = 0;
            }
            // Tracks the right edge of the child itself, so the spacing after the last child of a
            // row is not counted.
            width = Math.max(width, x + cw);
            x += cw + mHorizontalSpacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The last row's height is not added inside the loop, so it is added here.
        height += rowHeight;
        // resolveSize lets an EXACTLY or AT_MOST parent fix or cap the wanted size.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int right = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // Same wrapping test as onMeasure, measured against the actual right edge; the first
            // child of a row is never moved down.
            if (x > getPaddingLeft() && x + cw > right) {
                x = getPaddingLeft();
                y += rowHeight + mVerticalSpacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + cw, y + ch);
            x += cw + mHorizontalSpacing;
            rowHeight = Math.max(rowHeight, ch);
        }
    }
}
