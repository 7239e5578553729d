/*
 * Loading-content-error view for the growth main screen response.
 */
package com.drabevik.tongxue.view.user;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.drabevik.tongxue.model.user.GrowthMainResponse;

public interface GrowthMainView extends MvpLceView<GrowthMainResponse> {
}
