package com.drabevik.tongxue.supportclas;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Opens the comment box with the soft keyboard; inputManager hides the keyboard again.
 */
public class InputStatus {
    public final InputMethodManager inputManager;
    private final Context mContext;
    private final Window mWindow;

    public InputStatus(Context context, Window window) {
        mContext = context;
        mWindow = window;
        inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Shows a new comment box at the bottom of the window and raises the keyboard.
     */
    public CommentPopupWindow getInputOn() {
        CommentPopupWindow popup = new CommentPopupWindow(mContext);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup.showAtLocation(mWindow.getDecorView(), Gravity.BOTTOM, 0, 0);
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        return popup;
    }
}
