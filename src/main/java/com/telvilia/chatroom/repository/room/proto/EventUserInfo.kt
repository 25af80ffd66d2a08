/*
 * Holds a user's profile fields as a network entity that can also be passed in Android Parcels.
 * The Parcel constructor reads the fields in the same order that writeToParcel writes them, and
 * CREATOR rebuilds instances on the receiving side.
 */
package com.telvilia.chatroom.repository.room.proto

import android.os.Parcel
import android.os.Parcelable
import com.telvilia.net.request.entity.INetEntity
import app.chatroom.proto.EventUserInfoCreator

data class EventUserInfo(
    val id: Long,
    val faceImage: String,
    val gender: Int,
    val level: Int,
    val nickName: String,
    val shortId: Long,
    val wealthLevel: Int
) : INetEntity, Parcelable {
    /**
     * The read order must match writeToParcel exactly, and a null string makes the !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(faceImage)
        parcel.writeInt(gender)
        parcel.writeInt(level)
        parcel.writeString(nickName)
        parcel.writeLong(shortId)
        parcel.writeInt(wealthLevel)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = EventUserInfoCreator()
    }
}
