package com.drabevik.tongxue.ui.base;

/**
 * Implemented by fragments that handle the back key themselves.
 */
public interface OnPressedBackListener {
    /**
     * @return true if the press was consumed
     */
    boolean onPressedBack();
}
