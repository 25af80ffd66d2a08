package app.auth;

import com.google.android.gms.common.api.Api;

import apiclient.LoadInitialParams;

import signin.internal.NetworkTypeProbe;

/**
 * Holds the API descriptor for Google sign-in.
 */
public abstract class GoogleSignInApis {

    public static final Api GOOGLE_SIGN_IN_API;

    static {
        LoadInitialParams clientKey = new LoadInitialParams();
        // The builder is created with kind 4 to tell it apart from the proxy API's kind 5.
        GOOGLE_SIGN_IN_API = new Api("Auth.GOOGLE_SIGN_IN_API", new NetworkTypeProbe(4), clientKey);
    }
}
