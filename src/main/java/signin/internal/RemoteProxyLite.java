/*
 * Concrete RemoteProxy adding nothing, so the base transact helpers can be instantiated directly.
 */
package signin.internal;

import android.os.IBinder;

public final class RemoteProxyLite extends RemoteProxy {
    public RemoteProxyLite(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}
