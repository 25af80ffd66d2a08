// Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid), which is not served here:
// the bound-service helper, of which the app uses the remote call interface and bind().
package com.github.gzuliyujiang.oaid.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.github.gzuliyujiang.oaid.IGetter;
import com.github.gzuliyujiang.oaid.OAIDException;

/**
 * Binds the intent's service with itself as connection; on connect, runs the caller on the binder,
 * gives the getter a non-empty id or the error, then unbinds. A refused bind also reaches the
 * getter as an error.
 */
public class OAIDService implements ServiceConnection {
    public interface RemoteCaller {
        String callRemoteInterface(IBinder binder) throws OAIDException, RemoteException;
    }

    private final Context context;
    private final IGetter getter;
    private final RemoteCaller caller;

    private OAIDService(Context context, IGetter getter, RemoteCaller caller) {
        this.context = context;
        this.getter = getter;
        this.caller = caller;
    }

    /** Binds the vendor's id service; once connected, asks it for the id and unbinds. */
    public static void bind(Context context, Intent intent, IGetter getter, RemoteCaller caller) {
        OAIDService connection = new OAIDService(context, getter, caller);
        try {
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                throw new OAIDException("Service binding failed");
            }
        } catch (Exception e) {
            getter.onOAIDGetError(e);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            String id = caller.callRemoteInterface(service);
            if (id == null || id.length() == 0) {
                throw new OAIDException("OAID/AAID acquire failed");
            }
            getter.onOAIDGetComplete(id);
        } catch (Exception e) {
            getter.onOAIDGetError(e);
        } finally {
            try {
                context.unbindService(this);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
