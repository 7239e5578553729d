// Stand-in for Alibaba SDK FailureCallback: told when an SDK call fails.
package com.alibaba.sdk.android.callback;

public interface FailureCallback {
    void onFailure(int code, String message);
}
