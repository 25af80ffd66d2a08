/*
 * Receives the binder callback for a phone number hint request and completes a task with either a
 * PendingIntent or an exception. TransactStub checks the interface token and hands each call to
 * handleTransaction, where code 1 carries a Status followed by a PendingIntent.
 */
package signin.internal;

import android.app.PendingIntent;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth_api.zbab;
import com.google.android.gms.tasks.TaskCompletionSource;

import services.ServiceChecks;

public final class PhoneNumberHintCallback extends TransactStub
    implements zbab {
    public final TaskCompletionSource callback;

    public PhoneNumberHintCallback(TaskCompletionSource callback) {
        super("com.google.android.gms.auth.api.identity.internal.IGetPhoneNumberHintIntentCallback", 0);
        this.callback = callback;
    }

    @Override
    public final boolean handleTransaction(int code, Parcel data, Parcel reply) {
        // Only code 1 is understood; returning false for other codes tells the binder the call was
        // not handled.
        if (code == 1) {
            Status status = (Status)GiftFileStore.readTypedObject(data, Status.CREATOR);
            PendingIntent pendingIntent = (PendingIntent)GiftFileStore.readTypedObject(data, PendingIntent.CREATOR);
            GiftFileStore.enforceNoDataAvail(data);
            TaskCompletionSource callback = this.callback;
            // A successful status resolves the task with the intent; any other status fails it
            // with an exception built from that status.
            if (status.isSuccess())
                callback.setResult(pendingIntent);
            else
                callback.setException(ServiceChecks.exceptionFromStatus(status));
            return true;
        }
        return false;
    }
}
