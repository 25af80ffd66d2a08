/*
 * Sends invalidation notices across a Binder: onInvalidation writes the interface token and table
 * names into a Parcel and issues transaction 1 on remote. remote must be set before either method
 * is used.
 */
package app.room;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.room.IMultiInstanceInvalidationCallback;

public final class InvalidationCallbackProxy implements IMultiInstanceInvalidationCallback {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    @Override
    public final void onInvalidation(String[] tables) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationCallback");
            obtain.writeStringArray(tables);
            // one-way call
            remote.transact(1, obtain, null, 1);
        } finally {
            // Recycling in finally returns the parcel even when transact throws RemoteException.
            obtain.recycle();
        }
    }
}
