// Stand-in for the AppsFlyer SDK (see com.appsflyer.AppsFlyerLib): the listener of a launch's deep link.
package com.appsflyer.deeplink;

public interface DeepLinkListener {
    void onDeepLinking(DeepLinkResult result);
}
