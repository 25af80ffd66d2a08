/*
 * Immutable options value for a Play services Api, carrying an enabled flag and an account name
 * taken from a CallbackAdapter. DEFAULT has enabled false, and equals and hashCode compare the
 * same fields.
 */
package app.auth;

import com.google.android.gms.common.api.Api;

import java.util.Arrays;

import app.dispatch3.CallbackAdapter;

import common.EqualityUtil;

public final class AuthOptions implements Api.ApiOptions.Optional {
    public final boolean enabled;

    public final String accountName;
    public static final AuthOptions DEFAULT;

    static {
        CallbackAdapter defaultConfig = new CallbackAdapter(3, false);
        // A Boolean.FALSE target makes the constructor's cast give enabled = false for DEFAULT.
        defaultConfig.target = Boolean.FALSE;
        DEFAULT = new AuthOptions(defaultConfig);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AuthOptions)) {
            return false;
        }
        AuthOptions authOptions = (AuthOptions) obj;
        authOptions.getClass();
        return EqualityUtil.equal(null, null) && enabled == authOptions.enabled && EqualityUtil.equal(accountName, authOptions.accountName);
    }

    @Override
    public final int hashCode() {
        // The hash mixes a fixed null slot with enabled and accountName, so equal options hash
        // alike.
        return Arrays.hashCode(new Object[]{null, Boolean.valueOf(enabled), accountName});
    }

    public AuthOptions(CallbackAdapter recommendedAuthConfig) {
        // target must hold a Boolean: a null target throws NullPointerException on unboxing, and
        // any other type throws ClassCastException.
        this.enabled = (Boolean) recommendedAuthConfig.target;
        this.accountName = (String) recommendedAuthConfig.getDelegate();
    }
}
