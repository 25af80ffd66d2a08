package app.receiver;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.facebook.ppml.receiver.IReceiverService;

public abstract class ReceiverServiceStub extends Binder implements IReceiverService {
    /**
     * Returns the local object directly when the binder lives in this process, avoiding a parcel
     * round trip.
     */
    public static IReceiverService asInterface(IBinder iBinder) {
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
        if (queryLocalInterface != null && (queryLocalInterface instanceof IReceiverService)) {
            return (IReceiverService) queryLocalInterface;
        }
        // Otherwise every call goes over the binder through a new proxy wrapping iBinder.
        ReceiverServiceProxy receiverServiceProxy = new ReceiverServiceProxy();
        receiverServiceProxy.remote = iBinder;
        return receiverServiceProxy;
    }
}
