/*
 * Result that lists granted scopes with an optional message. getStatus derives success from the
 * message alone. It is parceled as field 1, the scope strings, and field 2, the message.
 * SignInServiceStub reads one for transaction code 9.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;
import app.safeparcel.SafeParcelable;
import app.utils.AppUtils;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;

public final class ScopeListResult extends SafeParcelable implements Result {

    public static final Parcelable.Creator<ScopeListResult> CREATOR = (Parcelable.Creator) new ParcelCreator(8);
    public final ArrayList scopes;
    public final String message;

    /**
     * Note the argument order: the message comes first, then the scope list.
     */
    public ScopeListResult(String str, ArrayList arrayList) {
        super(0);
        this.scopes = arrayList;
        this.message = str;
    }

    @Override
    public final Status getStatus() {
        // For example, message "ok" gives RESULT_SUCCESS and a null message gives RESULT_CANCELED,
        // whatever the scope list holds.
        return this.message != null ? Status.RESULT_SUCCESS : Status.RESULT_CANCELED;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = AppUtils.beginObjectHeader(parcel, 20293);
        ArrayList arrayList = this.scopes;
        // When scopes is null, nothing is written for field 1.
        if (arrayList != null) {
            int beginObjectHeader2 = AppUtils.beginObjectHeader(parcel, 1);
            parcel.writeStringList(arrayList);
            AppUtils.finishObjectHeader(parcel, beginObjectHeader2);
        }
        AppUtils.writeString(parcel, 2, this.message);
        AppUtils.finishObjectHeader(parcel, beginObjectHeader);
    }
}
