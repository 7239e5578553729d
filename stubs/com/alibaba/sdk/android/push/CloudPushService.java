// Stand-in for Alibaba CloudPushService: the push channel of this process (no server: nothing arrives except Intents sent to the receiver).
package com.alibaba.sdk.android.push;

public class CloudPushService {
}
