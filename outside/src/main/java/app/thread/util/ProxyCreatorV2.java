/*
 * Builds remote view objects over a binder. Each method writes an IObjectWrapper, a string, an int
 * and a second IObjectWrapper into a request parcel from createRequestSecond, then sends it under
 * a transaction code. It then converts the strong binder in the reply into an IObjectWrapper. The
 * two methods write identical fields in identical order and differ only in the code, 3 or 2.
 */
package app.thread.util;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import ipc.ParcelUtil;

import signin.internal.RemoteProxy;

public final class ProxyCreatorV2 extends RemoteProxy {
    public ProxyCreatorV2(IBinder binder, String str, int i) {
        super(binder, str, i);
    }

    /**
     * Sends code 3 with wrapper, string, int, wrapper in that order.
     */
    public final IObjectWrapper createLayoutView(com.google.android.gms.dynamic.IObjectWrapper objectWrapperUtil, String str, int i, com.google.android.gms.dynamic.IObjectWrapper objectWrapperUtil2) throws RemoteException {
        Parcel createRequestSecond = createRequestSecond();
        ParcelUtil.writeInterface(createRequestSecond, objectWrapperUtil);
        createRequestSecond.writeString(str);
        createRequestSecond.writeInt(i);
        // The second wrapper goes last, and the remote side reads fields in write order, so
        // reordering these writes breaks the call.
        ParcelUtil.writeInterface(createRequestSecond, objectWrapperUtil2);
        Parcel transactForReply = transactForReply(createRequestSecond, 3);
        // The binder must be read before the reply parcel is recycled, because recycling releases
        // the parcel's contents.
        IObjectWrapper wrapper = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(transactForReply.readStrongBinder());
        transactForReply.recycle();
        return wrapper;
    }

    /**
     * Same layout as createLayoutView but transaction code 2.
     */
    public final IObjectWrapper createViewWithCallback(com.google.android.gms.dynamic.IObjectWrapper objectWrapperUtil, String str, int i, com.google.android.gms.dynamic.IObjectWrapper objectWrapperUtil2) throws RemoteException {
        Parcel createRequestSecond = createRequestSecond();
        ParcelUtil.writeInterface(createRequestSecond, objectWrapperUtil);
        createRequestSecond.writeString(str);
        createRequestSecond.writeInt(i);
        ParcelUtil.writeInterface(createRequestSecond, objectWrapperUtil2);
        Parcel transactForReply = transactForReply(createRequestSecond, 2);
        IObjectWrapper wrapper = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(transactForReply.readStrongBinder());
        transactForReply.recycle();
        return wrapper;
    }
}
