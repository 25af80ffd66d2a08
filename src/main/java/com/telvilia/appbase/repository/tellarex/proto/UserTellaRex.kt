/*
 * Holds one event notice with an optional body and icon, an end time, an id, a type and a mutable
 * hasNext flag, and can be passed between Android components as a Parcelable.
 */
package com.telvilia.appbase.repository.tellarex.proto

import android.os.Parcel
import android.os.Parcelable

import app.tellarex.UserTellaRexCreator

import com.telvilia.net.request.entity.INetEntity

data class UserTellaRex(
    val eventBody: String?,
    val endTimestamp: Long,
    val eventId: Long,
    val eventType: Int,
    var hasNext: Boolean,
    val iconUrl: String?
) : INetEntity, Parcelable {

    // Reads the fields in the same order writeToParcel writes them.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(eventBody)
        parcel.writeLong(endTimestamp)
        parcel.writeLong(eventId)
        parcel.writeInt(eventType)
        // The flag is stored as the byte 1 or 0, and the parcel constructor reads any nonzero byte
        // back as true.
        parcel.writeByte(if (hasNext) 1.toByte() else 0.toByte())
        parcel.writeString(iconUrl)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = UserTellaRexCreator()
    }
}
