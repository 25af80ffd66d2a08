package app.auth;

import com.google.android.gms.common.api.Api;

import com.google.android.gms.auth.api.Auth;

/**
 * Holds the API descriptor for Google sign-in.
 */
public abstract class GoogleSignInApis {

    public static final Api GOOGLE_SIGN_IN_API;

    static {
        // The sign-in API descriptor of play-services-auth itself.
        GOOGLE_SIGN_IN_API = Auth.GOOGLE_SIGN_IN_API;
    }
}
