/*
 * Thin RemoteProxy over a binder that passes the binder, interface descriptor and code unchanged
 * to its parent.
 */
package app.signin;

import android.os.IBinder;

import signin.internal.RemoteProxy;

public final class ServiceClientProxy extends RemoteProxy {

    public ServiceClientProxy(IBinder iBinder, String descriptor, int code) {
        super(iBinder, descriptor, code);
    }
}
