package com.drabevik.tongxue.model.main;

import com.drabevik.tongxue.model.CommonModel;
import com.drabevik.tongxue.model.entity.DevicePhone;

public interface InitModel extends CommonModel {

    /**
     * The value is sent to the server as the "version" form field.
     */
    void fetchInitData(int version);

    /**
     * Registers this device for an anonymous IM account; a device registered before sends its account.
     */
    void registDevice(DevicePhone devicePhone);

}
