/*
 * Wraps an optional RoomCalculator as a network entity that can also be passed through Android
 * Parcel, using hand-written Parcelable code.
 */
package com.telvilia.chatroom.repository.room.proto

import android.os.Parcel
import android.os.Parcelable
import com.telvilia.net.request.entity.INetEntity

data class RoomRunningState(
    val roomCalculator: RoomCalculator?,
) : INetEntity, Parcelable {

    /**
     * Reads back the single field that writeToParcel writes, so a null roomCalculator comes back
     * as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<RoomCalculator>(RoomCalculator::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(roomCalculator, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RoomRunningState> {
        override fun createFromParcel(parcel: Parcel): RoomRunningState = RoomRunningState(parcel)

        override fun newArray(size: Int): Array<RoomRunningState?> = arrayOfNulls(size)
    }
}
