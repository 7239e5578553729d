/*
 * Builds a full-width comment box in code rather than from a layout: a white RelativeLayout holds
 * a send TextView pinned to the right and an EditText that fills the space to its left. The window
 * is focusable so the EditText can take keyboard input, and touches outside it may close it.
 * Callers reach the input and the send button through getmEditView by their ids.
 */
package com.drabevik.tongxue.supportclas;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabevik.tongxue.R;

/**
 * Comment box shown at the bottom of the screen: an input (R.id.edit_comment) and a send button
 * (R.id.fasong) in a RelativeLayout.
 */
public class CommentPopupWindow extends PopupWindow {
    private final RelativeLayout mEditView;

    public CommentPopupWindow(Context context) {
        super(context);
        mEditView = new RelativeLayout(context);
        mEditView.setBackgroundColor(Color.WHITE);
        // Ten density-independent pixels converted to pixels. At density 2.0 this gives 20 px,
        // which is used for the box padding and for the send button's left, top and bottom
        // padding.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        mEditView.setPadding(padding, padding, padding, padding);

        TextView send = new TextView(context);
        // The send button gets its id so that the LEFT_OF rule below can refer to R.id.fasong.
        send.setId(R.id.fasong);
        send.setText("发送");
        send.setPadding(padding, padding, 0, padding);
        RelativeLayout.LayoutParams sendParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sendParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        sendParams.addRule(RelativeLayout.CENTER_VERTICAL);
        mEditView.addView(send, sendParams);

        EditText edit = new EditText(context);
        edit.setId(R.id.edit_comment);
        // With MATCH_PARENT width and the LEFT_OF rule, the EditText stretches only up to where
        // the send button begins.
        RelativeLayout.LayoutParams editParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        editParams.addRule(RelativeLayout.LEFT_OF, R.id.fasong);
        mEditView.addView(edit, editParams);

        setContentView(mEditView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background is what lets a touch outside the box dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Returns the content view, in which callers can look up R.id.edit_comment and R.id.fasong.
     */
    public View getmEditView() {
        return mEditView;
    }
}
