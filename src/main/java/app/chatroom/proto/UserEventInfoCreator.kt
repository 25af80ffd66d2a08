/*
 * Parcelable creator for UserEventInfo that rebuilds each instance through its Parcel constructor
 * and allocates null-filled arrays for bulk reads.
 */
package app.chatroom.proto

import android.os.Parcel
import android.os.Parcelable
import com.telvilia.chatroom.repository.room.proto.UserEventInfo

class UserEventInfoCreator : Parcelable.Creator<UserEventInfo> {

    override fun createFromParcel(parcel: Parcel): UserEventInfo {
        return UserEventInfo(parcel)
    }

    override fun newArray(size: Int): Array<UserEventInfo?> {
        return arrayOfNulls(size)
    }

}
