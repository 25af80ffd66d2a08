package signin.internal;

import android.app.PendingIntent;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth_api.zbab;
import com.google.android.gms.tasks.a_2;

import services.ServiceChecks;

/**
 * Receives the phone number hint result; only transaction code 1 is handled, and other codes
 * return false.
 */
public final class PhoneNumberHintCallback extends TransactStub
    implements zbab {
    public final a_2 callback;

    public PhoneNumberHintCallback(a_2 callback) {
        super("com.google.android.gms.auth.api.identity.internal.IGetPhoneNumberHintIntentCallback", 0);
        this.callback = callback;
    }

    @Override
    public final boolean handleTransaction(int code, Parcel data, Parcel reply) {
        if (code == 1) {
            Status status = (Status)GiftFileStore.readTypedObject(data, Status.CREATOR);
            PendingIntent pendingIntent = (PendingIntent)GiftFileStore.readTypedObject(data, PendingIntent.CREATOR);
            // Fails if bytes remain after the two typed objects, so an unexpected payload layout
            // is rejected.
            GiftFileStore.enforceNoDataAvail(data);
            a_2 callback = this.callback;
            // Success completes the callback with the PendingIntent; any other status completes it
            // with an exception built from that status.
            if (status.isSuccess())
                callback.b(pendingIntent);
            else
                callback.a(ServiceChecks.exceptionFromStatus(status));
            return true;
        }
        return false;
    }
}
