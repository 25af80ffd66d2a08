/*
 * Parcelable reply holding a request code, a ConnectionResult and a resolution object.
 * SignInServiceStub reads it through CREATOR for transaction code 8 and passes it to
 * onResolveAccount.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import app.parcel.ParcelCreator;
import com.google.android.gms.common.internal.zav;
import app.safeparcel.SafeParcelable;
import app.utils.AppUtils;

public final class ResolveAccountResponse extends SafeParcelable {

    public static final Parcelable.Creator<ResolveAccountResponse> CREATOR;
    public final int requestCode;
    public final ConnectionResult response;
    public final zav resolution;

    static {
        CREATOR = (Parcelable.Creator) new ParcelCreator(9);
    }

    public ResolveAccountResponse(int requestCode, ConnectionResult response, zav resolution) {
        super(0);
        this.requestCode = requestCode;
        this.response = response;
        this.resolution = resolution;
    }

    public final void writeToParcel(Parcel parcel, int i) {
        // Every field write must sit between this call and finishObjectHeader. The offset returned
        // here is what the closing call uses.
        int beginObjectHeader = AppUtils.beginObjectHeader(parcel, 20293);
        // Field 1 is the int request code: its header is written first, then the value.
        AppUtils.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.requestCode);
        // Fields 2 and 3 are nested parcelables written with the same flags passed to
        // writeToParcel.
        AppUtils.writeParcelable(parcel, 2, this.response, i);
        AppUtils.writeParcelable(parcel, 3, this.resolution, i);
        AppUtils.finishObjectHeader(parcel, beginObjectHeader);
    }
}
