/*
 * Tells the screen whether posting news worked; success carries the committed Infocenter.
 */
package com.drabevik.tongxue.view.news;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.drabevik.tongxue.model.entity.Infocenter;

public interface AddNewsView extends MvpView {
    void commitSucc(Infocenter infocenter);

    void commitFail();
}
