/*
 * Carries a room's status, type and three long time values as a network entity that can also be
 * passed through an Android Parcel.
 */
package com.telvilia.chatroom.repository.room.proto

import android.os.Parcel
import android.os.Parcelable
import com.telvilia.net.request.entity.INetEntity

data class RoomCalculator(
    val status: Int,
    val type: Int,
    val startTimestamp: Long,
    val shouldEndTimestamp: Long,
    val endInMilliseconds: Long,
) : INetEntity, Parcelable {
    /**
     * Reads two ints, then three longs, in the order writeToParcel writes them; reordering either
     * side shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status)
        parcel.writeInt(type)
        parcel.writeLong(startTimestamp)
        parcel.writeLong(shouldEndTimestamp)
        parcel.writeLong(endInMilliseconds)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable requires this creator to be named CREATOR; newArray returns an all-null array.
     */
    companion object CREATOR : Parcelable.Creator<RoomCalculator> {
        override fun createFromParcel(parcel: Parcel): RoomCalculator {
            return RoomCalculator(parcel)
        }

        override fun newArray(size: Int): Array<RoomCalculator?> {
            return arrayOfNulls(size)
        }
    }

}
