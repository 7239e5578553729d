/*
 * Loading-content-error view whose content is a list of Circle entities, with no extra methods.
 */
package com.drabevik.tongxue.view.circle;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.drabevik.tongxue.model.entity.Circle;

import java.util.List;

public interface MyJoinCirclView extends MvpLceView<List<Circle>> {
}
