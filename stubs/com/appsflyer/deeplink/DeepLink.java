// Stand-in for the AppsFlyer SDK (see com.appsflyer.AppsFlyerLib): a deep link's click event (its
// parameters) and its values.
package com.appsflyer.deeplink;

import org.json.JSONObject;

public class DeepLink {
    private final JSONObject clickEvent;

    public DeepLink(JSONObject clickEvent) {
        this.clickEvent = clickEvent;
    }

    public JSONObject getClickEvent() {
        return clickEvent;
    }

    public String getStringValue(String key) {
        return clickEvent.has(key) ? clickEvent.optString(key) : null;
    }

    @Override
    public String toString() {
        return clickEvent.toString();
    }
}
