/*
 * Holds one gift's naming state as a network entity that can also be passed through an Android
 * Parcel: the gift's identity and price, an optional user with nickname and face image, an expiry,
 * and the naming demand and count. The secondary constructor reads the fields back in the exact
 * order writeToParcel writes them, so any field added or reordered must change in both places.
 */
package com.telvilia.appbase.repository.gift.proto

import android.os.Parcel
import android.os.Parcelable

import app.gift2.NamedGiftSummaryCreator

import com.telvilia.net.request.entity.INetEntity

data class NamedGiftSummary(
        val giftId: Long,
        val giftName: String?,
        val giftCode: String?,
        val giftIconUrl: String?,
        val giftPrice: Long,
        val userId: Long?,
        val nickName: String?,
        val faceImage: String?,
        val expireAt: Long,
        val namingDemand: Long,
        val namingCount: Long
) : INetEntity, Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readLong(),
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readString(),
            parcel.readString(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong()
    )

    /**
     * True whenever a userId is present, whether it came from the network or was read back from a
     * parcel.
     */
    val isLightUp get() = userId != null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(giftId)
        parcel.writeString(giftName)
        parcel.writeString(giftCode)
        parcel.writeString(giftIconUrl)
        parcel.writeLong(giftPrice)
        // Written with writeValue rather than writeLong so that a null userId survives the round
        // trip; the constructor reads it back with readValue and a safe cast to Long.
        parcel.writeValue(userId)
        parcel.writeString(nickName)
        parcel.writeString(faceImage)
        parcel.writeLong(expireAt)
        parcel.writeLong(namingDemand)
        parcel.writeLong(namingCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val TYPE_NAMED: Int = 1
        const val TYPE_NAMED_NO_USER: Int = 2
        const val TYPE_NAMING: Int = 3

        @JvmField
        val CREATOR = NamedGiftSummaryCreator()
    }
}
