/*
 * A bus event whose client success message is always null.
 */
package com.drabevik.tongxue.ui.message;

import com.drabevik.tongxue.model.entity.BusEvent;

public class CloseAppEvent extends BusEvent {
    @Override
    public String getClientSuccMsg() {
        return null;
    }
}
