/*
 * Concrete RemoteProxy for the sign-in service binder, created by
 * SignInServiceClient.createServiceInterface.
 */
package signin.internal;

import android.os.IBinder;

public final class SignInServiceProxy extends RemoteProxy {
    public SignInServiceProxy(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}
