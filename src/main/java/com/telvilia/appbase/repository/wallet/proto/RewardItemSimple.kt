package com.telvilia.appbase.repository.wallet.proto

import android.os.Parcel
import android.os.Parcelable
import com.telvilia.net.request.entity.INetEntity
import app.reward.RewardItemSimpleCreator

/**
 * One reward as the server lists it (check-in, tasks, new-user and invitation rewards).
 * [type] 5 shows a title instead of a price; [propType] and [animationType] choose the preview.
 */
data class RewardItemSimple(
    val type: Int?,
    val iconUrl: String?,
    val displayTitle: String?,
    val price: Long,
    val expireDays: Int,
    val mediaUrl: String?,
    val animationType: Int?,
    val propType: Int?,
    val renderSettings: String?,
    val needHiddenByGrayscaleSwitch: Boolean = false
) : INetEntity, Parcelable {

    /**
     * Fields are read back in exactly the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(type)
        parcel.writeString(iconUrl)
        parcel.writeString(displayTitle)
        parcel.writeLong(price)
        parcel.writeInt(expireDays)
        parcel.writeString(mediaUrl)
        parcel.writeValue(animationType)
        parcel.writeValue(propType)
        parcel.writeString(renderSettings)
        parcel.writeByte(if (needHiddenByGrayscaleSwitch) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = RewardItemSimpleCreator()
    }
}
