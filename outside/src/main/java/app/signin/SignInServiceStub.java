/*
 * Binder-side handler for incoming sign-in callback transactions. onTransact first validates the
 * caller, then reads each code's arguments from the request parcel with ParcelReader. Only code 8
 * passes its result on, handing the ResolveAccountResponse to onResolveAccount on this object cast
 * to SignInCallbacks. Codes 3, 4, 6, 7 and 9 read their payloads and drop them. Every handled code
 * writes a no-exception reply and returns true, and unknown codes return false.
 */
package app.signin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.binder.ParcelReader;
import com.google.android.gms.common.ConnectionResult;
import app.signinclient.SignInCallbacks;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zae;

public abstract class SignInServiceStub extends Binder implements zae, IInterface {

    public final IBinder asBinder() {
        return this;
    }

    public final boolean onTransact(int code, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes above the last user transaction code (0x00ffffff) are system transactions, which
        // Binder handles first. If Binder declines, none of the cases below match, so the method
        // returns false.
        if (code > 16777215) {
            if (super.onTransact(code, parcel, parcel2, i2)) {
                return true;
            }
        } else {
            // Throws SecurityException when the parcel's interface token differs from this stub's
            // descriptor.
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        switch (code) {
            case 3: {
                // Arguments must be read in the order the sender wrote them: ConnectionResult
                // first, then SignInResponse.
                ConnectionResult connectionResult = (ConnectionResult) ParcelReader.readParcelable(parcel, ConnectionResult.CREATOR);
                SignInResponse signInResponse = (SignInResponse) ParcelReader.readParcelable(parcel, SignInResponse.CREATOR);
                ParcelReader.finishRead(parcel);
                break;
            }
            case 4: {
                Status status = (Status) ParcelReader.readParcelable(parcel, Status.CREATOR);
                ParcelReader.finishRead(parcel);
                break;
            }
            case 6: {
                Status status = (Status) ParcelReader.readParcelable(parcel, Status.CREATOR);
                ParcelReader.finishRead(parcel);
                break;
            }
            case 7: {
                Status status = (Status) ParcelReader.readParcelable(parcel, Status.CREATOR);
                GoogleSignInAccount account = (GoogleSignInAccount) ParcelReader.readParcelable(parcel, GoogleSignInAccount.CREATOR);
                ParcelReader.finishRead(parcel);
                break;
            }
            case 8: {
                ResolveAccountResponse response = (ResolveAccountResponse) ParcelReader.readParcelable(parcel, ResolveAccountResponse.CREATOR);
                ParcelReader.finishRead(parcel);
                ((SignInCallbacks) this).onResolveAccount(response);
                break;
            }
            case 9: {
                ScopeListResult scopeListResult = (ScopeListResult) ParcelReader.readParcelable(parcel, ScopeListResult.CREATOR);
                ParcelReader.finishRead(parcel);
                break;
            }
            default:
                return false;
        }
        // Reached only by handled codes, so the caller sees a clean reply.
        parcel2.writeNoException();
        return true;
    }
}
