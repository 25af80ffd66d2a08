/*
 * Lets Android rebuild UserTellaRex objects from a Parcel and allocate arrays of them.
 */
package app.tellarex

import android.os.Parcel
import android.os.Parcelable
import com.telvilia.appbase.repository.tellarex.proto.UserTellaRex

class UserTellaRexCreator : Parcelable.Creator<UserTellaRex> {

    /**
     * Hands all field reading to the UserTellaRex constructor that takes a Parcel.
     */
    override fun createFromParcel(parcel: Parcel): UserTellaRex = UserTellaRex(parcel)

    override fun newArray(size: Int): Array<UserTellaRex?> = arrayOfNulls(size)
}
