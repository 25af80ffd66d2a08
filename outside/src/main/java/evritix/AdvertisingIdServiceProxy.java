/*
 * Calls the advertising-id service across a Binder. Each call writes the service's interface token
 * into a new Parcel, sends it with a transaction code through transact and reads the reply. Code 1
 * returns a string read from the reply; code 2 sends the int 1 and turns a nonzero reply int into
 * true.
 */
package evritix;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads_identifier.zzf;

public final class AdvertisingIdServiceProxy implements zzf, IInterface {
    public final IBinder binder;

    public AdvertisingIdServiceProxy(IBinder iBinder) {
        this.binder = iBinder;
    }

    public final IBinder asBinder() {
        return this.binder;
    }

    @Override
    public final String b() throws RemoteException {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        Parcel transact = transact(obtain, 1);
        String readString = transact.readString();
        transact.recycle();
        return readString;
    }

    @Override
    public final boolean d() throws RemoteException {
        boolean result;
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        // Reading the field makes sure the helper class is initialized.
        int i = RoomSwitchRequest.initFlag;
        obtain.writeInt(1);
        Parcel transact = transact(obtain, 2);
        if (transact.readInt() != 0) {
            result = true;
        } else {
            result = false;
        }
        transact.recycle();
        return result;
    }

    /**
     * The request parcel is recycled in finally. The reply goes back to the caller, who must
     * recycle it after reading, except when a RuntimeException escapes, in which case it is
     * recycled here before rethrowing.
     */
    public final Parcel transact(Parcel parcel, int i) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.binder.transact(i, parcel, obtain, 0);
            // Throws any exception the service wrote into the reply, so callers only read data
            // from a reply that succeeded.
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }
}
