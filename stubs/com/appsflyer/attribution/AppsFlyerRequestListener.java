// Stand-in for the AppsFlyer SDK (see com.appsflyer.AppsFlyerLib): the answer to a start request.
package com.appsflyer.attribution;

public interface AppsFlyerRequestListener {
    void onSuccess();

    void onError(int code, String description);
}
