/*
 * Carries a room's face, ids and name between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel must keep the same field order (roomFace, roomId, roomShortId,
 * roomName), because the strings are read back by position.
 */
package room.invite

import android.os.Parcel
import android.os.Parcelable

data class InviteToRoomInfo(
    val roomFace: String?,
    val roomId: String?,
    val roomShortId: String?,
    val roomName: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(roomFace)
        parcel.writeString(roomId)
        parcel.writeString(roomShortId)
        parcel.writeString(roomName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * It is named CREATOR so the Parcelable framework finds it; newArray returns an array of nulls
     * to be filled.
     */
    companion object CREATOR : Parcelable.Creator<InviteToRoomInfo> {
        override fun createFromParcel(parcel: Parcel): InviteToRoomInfo {
            return InviteToRoomInfo(parcel)
        }

        override fun newArray(size: Int): Array<InviteToRoomInfo?> {
            return arrayOfNulls(size)
        }
    }

}
