/*
 * Configures the base ServiceClient to bind to the identity sign-in service by supplying its
 * interface descriptor, start action, minimum version, feature list and request extras. When the
 * binding delivers an IBinder, createServiceInterface turns it into a SignInServiceProxy, reusing
 * a local interface when it already is one. The extras bundle is created empty here and the same
 * instance is handed out each time the base class asks for it.
 */
package signin.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.binding.AccountManageBinding;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient;

import features.ApiFeature;
import services.ServiceClient;

public final class SignInServiceClient extends ServiceClient {
    /**
     * Starts empty; because getRequestExtras returns this same object, entries put into it are the
     * ones the base class receives.
     */
    public final Bundle extras;

    public SignInServiceClient(Context context, Looper looper, AccountManageBinding binding, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        super(context, looper, 212, binding, connectionCallbacks, onConnectionFailedListener);
        this.extras = new Bundle();
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.identity.internal.ISignInService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.auth.api.identity.service.signin.START";
    }

    @Override
    public final boolean usesTelemetry() {
        return true;
    }

    @Override
    public final boolean usesDynamicLookup() {
        return true;
    }

    @Override
    public final int getMinimumVersion() {
        return 17895000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields a null interface rather than a proxy around nothing.
        if (iBinder == null) {
            return null;
        }
        // For an in-process binder this returns the attached local object, which is reused only if
        // it is already a SignInServiceProxy; otherwise the binder is wrapped in a new proxy of
        // kind 0.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.identity.internal.ISignInService");
        if (queryLocalInterface instanceof SignInServiceProxy) {
            return (SignInServiceProxy) queryLocalInterface;
        }
        return new SignInServiceProxy(iBinder, "com.google.android.gms.auth.api.identity.internal.ISignInService", 0);
    }

    @Override
    public final ApiFeature[] getSupportedFeatures() {
        return RtcManager.FEATURES;
    }

    @Override
    public final Bundle getRequestExtras() {
        return this.extras;
    }
}
