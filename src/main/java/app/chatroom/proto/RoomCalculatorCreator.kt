/*
 * Parcelable creator for RoomCalculator that rebuilds each instance through its Parcel constructor
 * and allocates null-filled arrays of the requested size.
 */
package app.chatroom.proto

import android.os.Parcel
import android.os.Parcelable
import com.telvilia.chatroom.repository.room.proto.RoomCalculator

class RoomCalculatorCreator : Parcelable.Creator<RoomCalculator> {

    override fun createFromParcel(parcel: Parcel): RoomCalculator {
        return RoomCalculator(parcel)
    }

    override fun newArray(size: Int): Array<RoomCalculator?> {
        return arrayOfNulls(size)
    }
}
