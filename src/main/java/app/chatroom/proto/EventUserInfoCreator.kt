/*
 * Parcelable creator for EventUserInfo that rebuilds each instance through its Parcel constructor
 * and allocates null-filled arrays for bulk reads.
 */
package app.chatroom.proto

import android.os.Parcel
import android.os.Parcelable
import com.telvilia.chatroom.repository.room.proto.EventUserInfo

class EventUserInfoCreator : Parcelable.Creator<EventUserInfo> {

    override fun createFromParcel(parcel: Parcel): EventUserInfo {
        return EventUserInfo(parcel)
    }

    override fun newArray(size: Int): Array<EventUserInfo?> {
        return arrayOfNulls(size)
    }
}
