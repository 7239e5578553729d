// Stand-in for Alibaba IM contact service: the profiles of the accounts the IM service serves (the store staff of the
// backend seed, under the key the app looks them up with) and of the contacts met in the in-memory conversations.
package com.alibaba.mobileim.contact;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class IYWContactService {
    private final Map<String, IYWContact> profiles = new HashMap<>();

    public IYWContactService() {
        try (InputStream in = IYWContactService.class.getResourceAsStream("/backend/seed.json")) {
            for (JsonElement e : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("entUsers")) {
                JsonObject u = e.getAsJsonObject();
                putContactProfileInfo(new YWContact(u.get("openimUserid").getAsString(), "YOUR_OPENIM_APP_KEY", u.get("nickname").getAsString()));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Known profile of userId under appKey, or null. */
    public IYWContact getContactProfileInfo(String userId, String appKey) {
        return profiles.get(appKey + "/" + userId);
    }

    public void putContactProfileInfo(IYWContact contact) {
        profiles.put(contact.getAppKey() + "/" + contact.getUserId(), contact);
    }
}
