/*
 * Carries one check-in reward entry for the network and between Android components. It flattens
 * its six fields into a Parcel and rebuilds them in the same order.
 */
package com.telvilia.appbase.repository.wallet.proto

import android.os.Parcel
import android.os.Parcelable
import com.telvilia.net.request.entity.INetEntity
import app.reward.UserCheckInRewardCreator

data class UserCheckInReward(
    val currencyType: Int,
    val hasGot: Boolean,
    val iconUrl: String?,
    val index: Int,
    val count: Long,
    val extraPropRewardItems: MutableList<RewardItemSimple>?
) : INetEntity, Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * shifts every later value into the wrong field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.createTypedArrayList(RewardItemSimple.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(currencyType)
        // Stored as a byte, 1 or 0; the reader treats any nonzero byte as true.
        parcel.writeByte(if (hasGot) 1 else 0)
        parcel.writeString(iconUrl)
        parcel.writeInt(index)
        parcel.writeLong(count)
        parcel.writeTypedList(extraPropRewardItems)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = UserCheckInRewardCreator()
    }

}
