// Stand-in for Alibaba SDK InitResultCallback: told when SDK init is done.
package com.alibaba.sdk.android.callback;

public interface InitResultCallback extends FailureCallback {
    void onSuccess();
}
