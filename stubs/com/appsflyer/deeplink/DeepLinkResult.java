// Stand-in for the AppsFlyer SDK (see com.appsflyer.AppsFlyerLib): a deep-link lookup's result: found
// (with its link), not found, or an error.
package com.appsflyer.deeplink;

public class DeepLinkResult {
    public enum Status { FOUND, NOT_FOUND, ERROR }

    public enum Error { TIMEOUT, NETWORK, HTTP_STATUS_CODE, UNEXPECTED }

    private final DeepLink deepLink;
    private final Error error;

    public DeepLinkResult(DeepLink deepLink, Error error) {
        this.deepLink = deepLink;
        this.error = error;
    }

    public Status getStatus() {
        return error != null ? Status.ERROR : deepLink != null ? Status.FOUND : Status.NOT_FOUND;
    }

    public DeepLink getDeepLink() {
        return deepLink;
    }

    public Error getError() {
        return error;
    }
}
