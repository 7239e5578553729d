package com.drabevik.tongxue.view;

/**
 * The callbacks are declared in model.entity.ModifyNameView.
 */
public interface ModifyNameView extends com.drabevik.tongxue.model.entity.ModifyNameView {
}
