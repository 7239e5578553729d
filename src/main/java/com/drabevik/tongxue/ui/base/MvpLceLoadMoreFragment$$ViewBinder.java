package com.drabevik.tongxue.ui.base;

// Generated code from Butter Knife. Do not modify!
public class MvpLceLoadMoreFragment$$ViewBinder<T extends com.drabevik.tongxue.ui.base.MvpLceLoadMoreFragment> extends MvpLceLoadMoreScollFragment$$ViewBinder<T> {
}
