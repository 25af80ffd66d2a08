/*
 * A client-side binder proxy with four methods. Each marshals a wrapped object, a string and
 * further arguments into a request parcel and sends it under a distinct transaction code (2, 8, 4
 * or 7). It then unwraps the strong binder in the reply as an IObjectWrapper. The request parcel
 * comes from createRequestSecond and the reply from transactForReply, both inherited, and each
 * method recycles the reply after reading it. The order of arguments in the parcel must match what
 * the remote side reads.
 */
package app.thread.util;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import ipc.ParcelUtil;

import signin.internal.RemoteProxy;

public final class ProxyCreatorV1 extends RemoteProxy {
    public ProxyCreatorV1(IBinder binder, String str, int i) {
        super(binder, str, i);
    }

    public final IObjectWrapper createView(com.google.android.gms.dynamic.IObjectWrapper objectWrapperUtil, String str, int i) throws RemoteException {
        Parcel createRequestSecond = createRequestSecond();
        ParcelUtil.writeInterface(createRequestSecond, objectWrapperUtil);
        createRequestSecond.writeString(str);
        createRequestSecond.writeInt(i);
        // Code 2; the single strong binder in the reply becomes the returned wrapper.
        Parcel transactForReply = transactForReply(createRequestSecond, 2);
        IObjectWrapper wrapper = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(transactForReply.readStrongBinder());
        // The reply is recycled only after the binder has been read out of it, since reading after
        // recycle would use a parcel already handed back to the pool.
        transactForReply.recycle();
        return wrapper;
    }

    public final IObjectWrapper createViewWithOptions(com.google.android.gms.dynamic.IObjectWrapper objectWrapperUtil, String str, int i, com.google.android.gms.dynamic.IObjectWrapper objectWrapperUtil2) throws RemoteException {
        Parcel createRequestSecond = createRequestSecond();
        ParcelUtil.writeInterface(createRequestSecond, objectWrapperUtil);
        createRequestSecond.writeString(str);
        createRequestSecond.writeInt(i);
        // The second wrapper goes last, after the int, so this call differs from createView in
        // both payload and code 8.
        ParcelUtil.writeInterface(createRequestSecond, objectWrapperUtil2);
        Parcel transactForReply = transactForReply(createRequestSecond, 8);
        IObjectWrapper wrapper = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(transactForReply.readStrongBinder());
        transactForReply.recycle();
        return wrapper;
    }

    public final IObjectWrapper createViewSimple(com.google.android.gms.dynamic.IObjectWrapper objectWrapperUtil, String str, int i) throws RemoteException {
        Parcel createRequestSecond = createRequestSecond();
        ParcelUtil.writeInterface(createRequestSecond, objectWrapperUtil);
        createRequestSecond.writeString(str);
        createRequestSecond.writeInt(i);
        Parcel transactForReply = transactForReply(createRequestSecond, 4);
        IObjectWrapper wrapper = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(transactForReply.readStrongBinder());
        transactForReply.recycle();
        return wrapper;
    }

    public final IObjectWrapper createViewWithFlag(com.google.android.gms.dynamic.IObjectWrapper objectWrapperUtil, String str, boolean flag, long l) throws RemoteException {
        Parcel createRequestSecond = createRequestSecond();
        ParcelUtil.writeInterface(createRequestSecond, objectWrapperUtil);
        createRequestSecond.writeString(str);
        // The boolean is sent as an int, 1 for true and 0 for false, followed by the long.
        createRequestSecond.writeInt(flag ? 1 : 0);
        createRequestSecond.writeLong(l);
        Parcel transactForReply = transactForReply(createRequestSecond, 7);
        IObjectWrapper wrapper = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(transactForReply.readStrongBinder());
        transactForReply.recycle();
        return wrapper;
    }
}
