/*
 * Reply carrying the avatar string returned after an avatar update.
 */
package com.drabevik.tongxue.model.user;

import com.drabevik.tongxue.model.net.NetworkResponse;

public class UpdateAvatarResponse extends NetworkResponse {
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

}
