/*
 * Declares an empty class with no fields or methods.
 */
package com.drabevik.tongxue.ui.adapter;

public class StoreCouponBottomAdapter {
}
