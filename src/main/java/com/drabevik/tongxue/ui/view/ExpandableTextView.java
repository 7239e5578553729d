/*
 * Collapsible text block for list rows. setText binds a row's text and position and reads the
 * row's collapsed flag from a shared SparseBooleanArray. A tap on the toggle flips the flag,
 * writes it back to that array and reapplies the line limit. Because the state lives in the array
 * keyed by position, a recycled view shows each row's own state.
 */
package com.drabevik.tongxue.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabevik.tongxue.R;

/**
 * Text (child R.id.expandable_text) cut to a few lines until the toggle (child
 * R.id.expand_collapse) is tapped. The state of each list row is kept in the given array.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    private static final int COLLAPSED_LINES = 3;

    private TextView mTextView;
    private boolean mCollapsed = true;
    private SparseBooleanArray mCollapsedStatus;
    private int mPosition;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTextView = (TextView) findViewById(R.id.expandable_text);
        View toggle = findViewById(R.id.expand_collapse);
        if (toggle != null) {
            toggle.setOnClickListener(this);
        }
    }

    public void setText(CharSequence text, SparseBooleanArray collapsedStatus, int position) {
        mCollapsedStatus = collapsedStatus;
        mPosition = position;
        // Rows that were never toggled default to collapsed.
        mCollapsed = collapsedStatus.get(position, true);
        if (mTextView != null) {
            mTextView.setText(text);
        }
        applyState();
    }

    @Override
    public void onClick(View v) {
        mCollapsed = !mCollapsed;
        // Before any setText call there is no array, so the flip affects only this view.
        if (mCollapsedStatus != null) {
            mCollapsedStatus.put(mPosition, mCollapsed);
        }
        applyState();
    }

    private void applyState() {
        if (mTextView != null) {
            // Collapsed caps the text at COLLAPSED_LINES lines, and expanded lifts the cap
            // entirely.
            mTextView.setMaxLines(mCollapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
        }
    }
}
