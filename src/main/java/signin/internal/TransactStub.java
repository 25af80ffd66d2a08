/*
 * Server side of a binder interface: registers itself as the local implementation of a named
 * interface and dispatches incoming calls to subclass handlers. Kind 0 sends calls to
 * handleTransaction, and any other kind to handleOtherTransaction, which returns false unless
 * overridden. Both paths check the interface token on ordinary call codes, so senders must write
 * the same descriptor first, as RemoteProxy.createRequest does.
 */
package signin.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class TransactStub extends Binder implements IInterface {
    public final int kind;

    public TransactStub(String interfaceName, int kind) {
        super();
        this.kind = kind;
        // Both branches attach the same way, so queryLocalInterface on this binder with that name
        // returns this object in-process.
        switch (this.kind) {
            case 1:
                attachInterface(this, interfaceName);
                break;
            default:
                attachInterface(this, interfaceName);
                break;
        }
    }

    @Override
    public final IBinder asBinder() {
        switch (this.kind) {
        }
        return this;
    }

    public boolean handleOtherTransaction(int code, Parcel data, Parcel reply) {
        return false;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are handled by Binder first
        switch (kind) {
            case 0:
                // Example: code 1 is not above 16777215, so its token is checked and it goes
                // straight to the handler; a higher code is offered to Binder first and reaches
                // the handler only if Binder declines it.
                if (code > 16777215) {
                    if (super.onTransact(code, data, reply, flags)) {
                        return true;
                    }
                } else {
                    // A token that does not match this stub's descriptor makes enforceInterface
                    // throw, so the handler never sees the data.
                    data.enforceInterface(getInterfaceDescriptor());
                }
                return handleTransaction(code, data, reply);
            default:
                if (code > 16777215) {
                    if (super.onTransact(code, data, reply, flags)) {
                        return true;
                    }
                } else {
                    data.enforceInterface(getInterfaceDescriptor());
                }
                return handleOtherTransaction(code, data, reply);
        }
    }

    /**
     * Returns true when the code was handled; handlers read arguments from data in the order the
     * sender wrote them.
     */
    public abstract boolean handleTransaction(int code, Parcel data, Parcel reply);
}
