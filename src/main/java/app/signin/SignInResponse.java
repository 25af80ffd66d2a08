/*
 * Sign-in reply holding a request code, a status code and an optional result Intent, parceled as
 * fields 1 to 3. SignInServiceStub reads one alongside a ConnectionResult for transaction code 3.
 */
package app.signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;
import app.safeparcel.SafeParcelable;
import app.utils.AppUtils;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class SignInResponse extends SafeParcelable implements Result {

    public static final Parcelable.Creator<SignInResponse> CREATOR;
    public final Intent data;
    public final int requestCode;
    public final int statusCode;

    /**
     * The first int is the request code and the second is the status code.
     */
    public SignInResponse(int i, int i2, Intent intent) {
        super(0);
        this.requestCode = i;
        this.statusCode = i2;
        this.data = intent;
    }

    public final Status getStatus() {
        // For example, statusCode 0 gives RESULT_SUCCESS, while 7 or any other nonzero value gives
        // RESULT_CANCELED.
        return this.statusCode == 0 ? Status.RESULT_SUCCESS : Status.RESULT_CANCELED;
    }

    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = AppUtils.beginObjectHeader(parcel, 20293);
        // Both ints are written as a field header followed by the value. The order (request code,
        // then status code, then Intent) must match the reader.
        AppUtils.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.requestCode);
        AppUtils.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.statusCode);
        AppUtils.writeParcelable(parcel, 3, this.data, i);
        AppUtils.finishObjectHeader(parcel, beginObjectHeader);
    }

    static {
        CREATOR = (Parcelable.Creator) new ParcelCreator(7);
    }
}
