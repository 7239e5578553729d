// Stand-in for Alibaba IM contact service: profiles of the contacts met in the in-memory conversations.
package com.alibaba.mobileim.contact;

import java.util.HashMap;
import java.util.Map;

public class IYWContactService {
    private final Map<String, IYWContact> profiles = new HashMap<>();

    /** Known profile of userId under appKey, or null. */
    public IYWContact getContactProfileInfo(String userId, String appKey) {
        return profiles.get(appKey + "/" + userId);
    }

    public void putContactProfileInfo(IYWContact contact) {
        profiles.put(contact.getAppKey() + "/" + contact.getUserId(), contact);
    }
}
