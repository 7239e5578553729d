/*
 * Network response that adds the registered DevicePhone to the common NetworkResponse fields.
 */
package com.drabevik.tongxue.model.main;

import com.drabevik.tongxue.model.entity.DevicePhone;
import com.drabevik.tongxue.model.net.NetworkResponse;

public class RegistDeviceResponse extends NetworkResponse{
    private DevicePhone device;

    public DevicePhone getDevice() {
        return device;
    }

    public void setDevice(DevicePhone device) {
        this.device = device;
    }
}
