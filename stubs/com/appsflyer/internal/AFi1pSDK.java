// Stand-in for the AppsFlyer SDK (see com.appsflyer.AppsFlyerLib): the install-referrer state an internal
// task step takes, named by a branch of app.task.TaskRunner that nothing constructs.
package com.appsflyer.internal;

public class AFi1pSDK {
}
