/*
 * Client for the identity sign-in API that creates a random nonce per instance and decodes the
 * result intent of a phone number hint flow. One static API descriptor is built in the static
 * block and shared with every instance through the super constructor. getPhoneNumberHint rebuilds
 * a Status from the marshalled "status" extra and returns the "phone_number_hint_result" string
 * only when that status succeeds.
 */
package signin.internal;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.b_2;
import com.google.android.gms.common.api.c_2;

import core.LoadInitialParams;
import options.IdentityOptions;
import services.ServiceChecks;
import settings.ApiSettings;

public final class SignInClientImpl extends c_2
        implements SignInClient {
    public static final b_2 CLIENT_API;

    static {
        LoadInitialParams clientKey = new LoadInitialParams();
        AppContextHolder clientBuilder = new AppContextHolder(0);
        CLIENT_API = new b_2("Auth.Api.Identity.SignIn.API", clientBuilder, clientKey);
    }

    public final String nonce;

    public SignInClientImpl(FragmentActivity context, IdentityOptions options) {
        super(context, context, CLIENT_API, options, ApiSettings.DEFAULT);
        // Example: 16 random bytes are 128 bits, which encode to 22 characters without padding.
        byte[] bs = new byte[16];
        RandomSource.RANDOM.nextBytes(bs);
        // URL-safe Base64 without padding or line wrapping
        this.nonce = Base64.encodeToString(bs, 11);
    }

    public final String getPhoneNumberHint(Intent intent) throws
            ApiException {
        // A null intent and a successful status with no hint string are both reported as this
        // internal error.
        Status status = Status.RESULT_INTERNAL_ERROR;
        if (intent == null) {
            throw new ApiException(status);
        }
        Parcelable.Creator<Status> creator = Status.CREATOR;
        byte[] byteArrayExtra = intent.getByteArrayExtra("status");
        Status resultStatus = null;
        if (byteArrayExtra != null) {
            ServiceChecks.checkNotNull(creator);
            // The extra holds raw Parcel bytes; the position must be rewound to 0 after
            // unmarshall, or createFromParcel would read from the end.
            Parcel parcel = Parcel.obtain();
            parcel.unmarshall(byteArrayExtra, 0, byteArrayExtra.length);
            parcel.setDataPosition(0);
            Status parsedStatus = (Status)creator.createFromParcel(parcel);
            parcel.recycle();
            resultStatus = parsedStatus;
        }
        // A missing status extra is reported as a cancellation, not as an internal error.
        if (resultStatus == null) {
            throw new ApiException(Status.RESULT_CANCELED);
        } else if (resultStatus.isSuccess()) {
            String stringExtra = intent.getStringExtra("phone_number_hint_result");
            if (stringExtra == null) {
                throw new ApiException(status);
            } else {
                return stringExtra;
            }
        } else {
            // A non-success status is thrown as-is, so the caller sees its original status code.
            throw new ApiException(resultStatus);
        }
    }
}
