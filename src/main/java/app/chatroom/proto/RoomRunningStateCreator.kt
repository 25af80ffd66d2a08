/*
 * Parcelable creator for RoomRunningState that rebuilds each instance through its Parcel
 * constructor and allocates null-filled arrays of the requested size.
 */
package app.chatroom.proto

import android.os.Parcel
import android.os.Parcelable
import com.telvilia.chatroom.repository.room.proto.RoomRunningState

class RoomRunningStateCreator : Parcelable.Creator<RoomRunningState> {

    override fun createFromParcel(parcel: Parcel): RoomRunningState {
        return RoomRunningState(parcel)
    }

    override fun newArray(size: Int): Array<RoomRunningState?> {
        return arrayOfNulls(size)
    }
}
