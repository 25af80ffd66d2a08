// Stand-in for the AppsFlyer SDK (see com.appsflyer.AppsFlyerLib): the install-referrer task, whose step
// for a state is the given runnable; named by a branch of app.task.TaskRunner that nothing constructs.
package com.appsflyer.internal;

public class AFi1kSDK {
    public Runnable AFInAppEventType(AFi1pSDK state, Runnable step) {
        return step;
    }
}
