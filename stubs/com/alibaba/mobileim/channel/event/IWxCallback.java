// Stand-in for Alibaba IM IWxCallback: success / progress / error callback of the IM stand-in.
package com.alibaba.mobileim.channel.event;

public interface IWxCallback {
    void onSuccess(Object... result);

    void onError(int code, String info);

    void onProgress(int progress);
}
