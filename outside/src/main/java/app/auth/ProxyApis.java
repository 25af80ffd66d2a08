/*
 * Builds two shared constants once, when the class loads: an Api descriptor named "Auth.PROXY_API"
 * that pairs a client builder with a client key, and a separate client object exposed as
 * PROXY_CLIENT.
 */
package app.auth;

import com.google.android.gms.common.api.Api;

import apiclient.LoadInitialParams;

import signin.internal.NetworkTypeProbe;

public abstract class ProxyApis {
    public static final com.google.android.gms.internal.auth.b_2 PROXY_CLIENT;
    public static final Api PROXY_API;

    static {
        LoadInitialParams clientKey = new LoadInitialParams();
        NetworkTypeProbe clientBuilder = new NetworkTypeProbe(5);
        PROXY_API = new Api("Auth.PROXY_API", clientBuilder, clientKey);
        PROXY_CLIENT = new com.google.android.gms.internal.auth.b_2();
    }
}
