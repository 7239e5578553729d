package com.drabevik.tongxue.model.main;

import com.drabevik.tongxue.model.CommonModel;

public interface InitModel extends CommonModel {

    /**
     * The value is sent to the server as the "version" form field.
     */
    void fetchInitData(int version);

}
