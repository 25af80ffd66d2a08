/*
 * Client side of a binder interface: callers build a request parcel headed by the interface token,
 * write arguments, then send it with one of the transact helpers. The helpers differ in whether
 * they return the reply parcel, wait and discard it, or send one-way, and in whether
 * RemoteException is declared or rethrown unchecked. Every helper recycles the request parcel, so
 * it must not be reused after sending; a returned reply belongs to the caller, who must recycle
 * it.
 */
package signin.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteProxy implements IInterface {
    public final int kind;
    public final IBinder binder;
    public final String descriptor;

    public RemoteProxy(IBinder remote, String descriptor, int kind) {
        this.kind = kind;
        this.binder = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        switch (this.kind) {
        }
        return this.binder;
    }

    /**
     * The token written first is what the receiving stub's enforceInterface checks, so the
     * descriptor must match the one the remote side registered.
     */
    public Parcel createRequest() {
        Parcel _data = Parcel.obtain();
        _data.writeInterfaceToken(this.descriptor);
        return _data;
    }

    /**
     * readException rethrows any exception the remote side wrote into the reply; if that happens
     * the reply is recycled before rethrowing, while the request is recycled in every case.
     */
    public Parcel transactForReply(Parcel _data, int code) throws RemoteException {
        Parcel _reply = Parcel.obtain();
        try {
            this.binder.transact(code, _data, _reply, 0);
            _reply.readException();
            return _reply;
        } catch (RuntimeException e) {
            _reply.recycle();
            throw e;
        } finally {
            _data.recycle();
        }
    }

    /**
     * Flag 1 is IBinder.FLAG_ONEWAY: the call returns without waiting, so no reply parcel is
     * passed and none can be read.
     */
    public void transactOneWay(Parcel data, int code) {
        try {
            this.binder.transact(code, data, null, 1);
        } catch (RemoteException e) {
            // The RemoteException escapes unchanged even though this method declares no checked
            // exceptions.
            throw sneakyThrow(e);
        } finally {
            data.recycle();
        }
    }

    /**
     * Blocks until the remote call finishes and surfaces any remote exception, then discards the
     * reply; both parcels are recycled even when the call fails.
     */
    public void transactVoid(Parcel _data, int code) {
        try {
            Parcel _reply = Parcel.obtain();
            try {
                this.binder.transact(code, _data, _reply, 0);
                _reply.readException();
            } finally {
                _data.recycle();
                _reply.recycle();
            }
        } catch (RemoteException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Builds the same token-headed request as createRequest.
     */
    public Parcel createRequestSecond() {
        Parcel _data = Parcel.obtain();
        _data.writeInterfaceToken(this.descriptor);
        return _data;
    }

    public Parcel createRequestThird() {
        Parcel _data = Parcel.obtain();
        _data.writeInterfaceToken(this.descriptor);
        return _data;
    }

    /**
     * Same contract as transactForReply: the caller owns and recycles the returned reply.
     */
    public Parcel transactReply(Parcel _data, int code) throws RemoteException {
        Parcel _reply = Parcel.obtain();
        try {
            this.binder.transact(code, _data, _reply, 0);
            _reply.readException();
            return _reply;
        } catch (RuntimeException e) {
            _reply.recycle();
            throw e;
        } finally {
            _data.recycle();
        }
    }

    public void transactVoidChecked(Parcel _data, int code) {
        try {
            Parcel _reply = Parcel.obtain();
            try {
                this.binder.transact(code, _data, _reply, 0);
                _reply.readException();
            } finally {
                _data.recycle();
                _reply.recycle();
            }
        } catch (RemoteException e) {
            throw sneakyThrow(e);
        }
    }

    public Parcel transactForReplyUnchecked(Parcel _data, int code) throws RemoteException {
        Parcel _reply = Parcel.obtain();
        try {
            this.binder.transact(code, _data, _reply, 0);
            _reply.readException();
            return _reply;
        } catch (RuntimeException e) {
            _reply.recycle();
            throw e;
        } finally {
            _data.recycle();
        }
    }

    /**
     * Unlike transactVoid, a RemoteException reaches the caller as a declared checked exception.
     */
    public void transactVoidUnwrapped(Parcel _data, int code) throws RemoteException {
        Parcel _reply = Parcel.obtain();
        try {
            this.binder.transact(code, _data, _reply, 0);
            _reply.readException();
        } finally {
            _data.recycle();
            _reply.recycle();
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
