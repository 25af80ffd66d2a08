// Stand-in for the AppsFlyer SDK (see com.appsflyer.AppsFlyerLib): the SDK's exception report, named by
// a branch of app.task.TaskRunner that nothing constructs; it records the error as an event.
package com.appsflyer.internal;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

public class AFd1iSDK {
    public void values(Throwable error, String message) {
        Map<String, Object> values = new HashMap<>();
        values.put("error", String.valueOf(error));
        values.put("message", message);
        AppsFlyerLib.getInstance().logEvent(null, "af_exception", values);
    }
}
