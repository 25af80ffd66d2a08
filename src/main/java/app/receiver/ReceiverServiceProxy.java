package app.receiver;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.facebook.ppml.receiver.IReceiverService;

/**
 * Client-side proxy that marshals calls into Binder transactions on remote.
 */
public final class ReceiverServiceProxy implements IReceiverService {
    public IBinder remote;

    public ReceiverServiceProxy() {
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final int sendEvents(Bundle bundle) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            // The token must match the interface descriptor the remote side checks, or the call is
            // rejected.
            obtain.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
            // The 1 tells the receiver that a Bundle follows; bundle must be non-null or
            // writeToParcel throws.
            obtain.writeInt(1);
            bundle.writeToParcel(obtain, 0);
            // Transaction code 1 with flags 0 is a blocking call that waits for the reply parcel.
            this.remote.transact(1, obtain, obtain2, 0);
            // Rethrows any exception the remote side wrote before the int result is read.
            obtain2.readException();
            return obtain2.readInt();
        } finally {
            // Both parcels go back to the pool even when the transaction throws.
            obtain2.recycle();
            obtain.recycle();
        }
    }
}
