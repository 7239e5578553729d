// Stand-in for Umeng UMSsoHandler: a platform sign-in handler; no sign-in client exists here, so results are ignored.
package com.umeng.socialize.sso;

import android.content.Intent;

public class UMSsoHandler {
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
