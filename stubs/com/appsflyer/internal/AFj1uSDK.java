// Stand-in for the AppsFlyer SDK (see com.appsflyer.AppsFlyerLib): an internal task type the app imports
// and never uses (app.im.StartupTask).
package com.appsflyer.internal;

public class AFj1uSDK {
}
