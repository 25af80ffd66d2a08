/*
 * Carries a summary of an apply message (type, display fields, business id and owner id) between
 * components as a Parcelable, also marked as an INetEntity. The Parcel constructor and
 * writeToParcel must handle the seven fields in the same order and with the same types. CREATOR
 * comes from a separate creator class.
 */
package com.telvilia.vgo.module.relation.couple.upgrade

import android.os.Parcel
import android.os.Parcelable
import action.ApplyMsgSimpleCreator
import com.telvilia.net.request.entity.INetEntity

class ApplyMsgSimple(
    val msgType: Int,
    val faceImage: String?,
    val nickname: String?,
    val shortId: String?,
    val iconUrl: String?,
    val externalBizId: String,
    val ownerId: Long
) : INetEntity, Parcelable {
    /**
     * A null externalBizId read back from the parcel becomes an empty string, so the property
     * stays non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(msgType)
        parcel.writeString(faceImage)
        parcel.writeString(nickname)
        parcel.writeString(shortId)
        parcel.writeString(iconUrl)
        parcel.writeString(externalBizId)
        parcel.writeLong(ownerId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = ApplyMsgSimpleCreator()
    }
}
